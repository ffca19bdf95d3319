/*
 * Checks the settings screen and what other screens do with its values. The chosen language picks
 * the quote table and the locale of the resources. Night mode swaps the background drawable and
 * the text color on the main, reader, catalog and about screens. LocaleManager sets the default
 * locale, and an activity's locale follows it only when one is given.
 */
package ru.rentera.tristaslovmudrosti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import ui.LocaleManager;
import ui.SettingsFragment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Reads the resource id the shadow recorded when the background was created, which tells the
     * day drawable from the night one.
     */
    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static int color(int id) {
        return RuntimeEnvironment.getApplication().getColor(id);
    }

    @Test
    public void settingsScreenSetsLanguageNightModeAndNotification() throws Exception {
        PreferencesActivity settings = Screens.start(PreferencesActivity.class, new Intent());
        assertTrue((settings.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        SettingsFragment fragment = (SettingsFragment) settings.getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        ListPreference language = fragment.findPreference("settings_languages");
        // With nothing chosen yet, the language preference holds default.
        assertEquals("default", language.getValue());
        // Setting values through the fragment's preferences writes them to the default
        // preferences, as the notification check below shows.
        language.setValue("de");
        ((CheckBoxPreference) fragment.findPreference("night_mode")).setChecked(true);
        ((CheckBoxPreference) fragment.findPreference("notification")).setChecked(true);
        assertTrue(Screens.prefs().getBoolean("notification", false));

        MainActivity main = Screens.startMain();
        // The table name is words_ followed by the language code, here de.
        assertEquals("words_de", main.dataLoader.tableName);
        assertEquals("de", main.getResources().getConfiguration().locale.getLanguage());
        // The night_mode box checked above gives the night background.
        assertEquals(R.drawable.background_night, background(main.findViewById(R.id.background)));
    }

    @Test
    public void nightModeSwitchesBackgroundsAndTextColours() throws Exception {
        // Each pass stores the flag and then starts every screen afresh, so the day pass and the
        // night pass each check the values the screens read at start.
        for (boolean night : new boolean[] {false, true}) {
            Screens.prefs().edit().putBoolean("night_mode", night).commit();
            int drawable = night ? R.drawable.background_night : R.drawable.background_day;
            // Night text uses the icons color, and day text the primary text color.
            int text = color(night ? R.color.icons : R.color.primary_text);

            assertEquals(drawable, background(Screens.startMain().findViewById(R.id.background)));
            ReadActivity read = Screens.start(ReadActivity.class, Screens.reader(1, false));
            assertEquals(drawable, background(read.findViewById(R.id.background)));
            assertEquals(text, ((TextView) read.findViewById(R.id.textView)).getCurrentTextColor());
            CatalogActivity catalog = Screens.start(CatalogActivity.class, new Intent());
            assertEquals(drawable, background(catalog.findViewById(R.id.background)));
            // Row 0 is built from the adapter to check the text color of the list.
            TextView row = (TextView) catalog.listView.getAdapter().getView(0, null, catalog.listView);
            assertEquals(text, row.getCurrentTextColor());
            AboutActivity about = Screens.start(AboutActivity.class,
                    new Intent().putExtra("about", "x"));
            assertEquals(drawable, background(about.findViewById(R.id.background)));
            assertEquals(text, ((TextView) about.findViewById(R.id.tvAboutBook)).getCurrentTextColor());
        }
    }

    @Test
    public void localeManagerOverridesActivitiesOnlyWithALocale() {
        // A given locale becomes the JVM default and the locale of the next activity's resources.
        LocaleManager.setCurrentLocale(new Locale("th"));
        assertEquals("th", Locale.getDefault().getLanguage());
        assertEquals("th", Screens.start(CatalogActivity.class, new Intent())
                .getResources().getConfiguration().getLocales().get(0).getLanguage());

        Locale.setDefault(Locale.US);
        // With null, the default set just before stays as it was, and the activity gets English
        // resources.
        LocaleManager.setCurrentLocale(null);
        assertEquals(Locale.US, Locale.getDefault());
        assertEquals("en", Screens.start(CatalogActivity.class, new Intent())
                .getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
