/*
 * Drives the about screen both from the main menu and by direct start. Each about item opens
 * AboutActivity with its own text. The authors item is visible for Serbian and hidden for German.
 * The menu steps the font size between 15 and 25, and the size is saved when the screen is left.
 */
package ru.rentera.tristaslovmudrosti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void aboutItemsShowTheBookAndTheAuthors() throws Exception {
        MainActivity main = Screens.startMain();
        Screens.choose(main, R.id.menuAboutBook);
        assertEquals("A short saying for every page.", Screens.text(Screens.next(main, AboutActivity.class), R.id.tvAboutBook).trim());

        // With no language stored, the authors item is already visible under the default English
        // data.
        assertTrue(Screens.menu(main).findItem(R.id.menuAboutAuthors).isVisible());
        Screens.choose(main, R.id.menuAboutAuthors);
        assertEquals("About the authors of the sayings.", Screens.text(Screens.next(main, AboutActivity.class), R.id.tvAboutBook).trim());
    }

    @Test
    public void aboutAuthorsOnlyInEnglishAndSerbian() throws Exception {
        // commit rather than apply writes the language synchronously, so the next main screen
        // started reads it.
        Screens.prefs().edit().putString("settings_languages", "sr").commit();
        assertTrue(Screens.menu(Screens.startMain()).findItem(R.id.menuAboutAuthors).isVisible());
        Screens.prefs().edit().putString("settings_languages", "de").commit();
        assertFalse(Screens.menu(Screens.startMain()).findItem(R.id.menuAboutAuthors).isVisible());
    }

    @Test
    public void fontSizeStepsWithinFifteenToTwentyFiveAndIsSaved() {
        Screens.settings().edit().putInt("font_size", 22).commit();
        AboutActivity about = Screens.start(AboutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class).putExtra("about", "x"));
        TextView text = about.findViewById(R.id.tvAboutBook);
        Screens.choose(about, R.id.menuIncreaseFontSize);
        // From 22, one step up gives 24, so a step adds 2; the next step is clipped at the ceiling
        // of 25 instead of reaching 26.
        assertEquals(24f, text.getTextSize(), 0f);
        Screens.choose(about, R.id.menuIncreaseFontSize);
        assertEquals(25f, text.getTextSize(), 0f);
        // Nine steps down from 25 would go well past 15, so the size must stop at the floor and
        // then be stored on leaving.
        Screens.fontDownToFloorAndLeave(about, text, 15);
    }
}
