/*
 * Drives the reading screen. It covers paging from the stored number, the part and chapter buttons
 * that follow the page, and a quote-of-the-day visit that leaves the stored number alone. It also
 * covers the navigation buttons, favorites, font sizing and sharing. The reading number in
 * mysettings ties the main screen and the reader together: leaving the reader writes the current
 * saying to it, except when the visit is for the day's saying.
 */
package ru.rentera.tristaslovmudrosti;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    @Test
    public void readOnPagesFromStoredNumberAndSavesThePage() throws Exception {
        MainActivity main = Screens.startMain();
        main.findViewById(R.id.butRead).performClick();
        // With no number stored, the reader starts at saying 1.
        assertEquals("English saying 1 (words_en).", Screens.page(Screens.next(main, ReadActivity.class)));

        Screens.settings().edit().putInt("number", 60).commit();
        main.findViewById(R.id.butRead).performClick();
        ReadActivity read = Screens.next(main, ReadActivity.class);
        assertEquals("English saying 60 (words_en).", Screens.page(read));
        assertEquals("English part 2", Screens.text(read, R.id.butCatalog));
        assertEquals("English part 2, chapter 1", Screens.text(read, R.id.butSubCatalog));

        ((ViewPager) read.findViewById(R.id.pager)).setCurrentItem(62);
        Screens.idle();
        // Pager item 62 shows saying 63, so pager items count from 0 while saying numbers start at
        // 1.
        assertEquals("English saying 63 (words_en).", Screens.page(read));
        // Moving from 60 to 63 crosses into chapter 2 of part 2, and the chapter button follows
        // the page.
        assertEquals("English part 2, chapter 2", Screens.text(read, R.id.butSubCatalog));
        Screens.leave(read);
        // Leaving saves the current saying, 63.
        assertEquals(63, Screens.settings().getInt("number", 0));
    }

    @Test
    public void quoteOfTheDayVisitKeepsTheSavedNumber() {
        Screens.settings().edit().putInt("number", 10).commit();
        // quote_day true marks the visit as one for the day's saying.
        ReadActivity read = Screens.start(ReadActivity.class, Screens.reader(50, true));
        assertEquals("English saying 50 (words_en).", Screens.page(read));
        Screens.leave(read);
        // The stored 10 survives, so such a visit does not move the reading place.
        assertEquals(10, Screens.settings().getInt("number", 0));
    }

    @Test
    public void pastTheLastPageTheButtonsShowRow55() {
        // Position 300 lies beyond the 285 pages the adapter holds, and the buttons show part 2,
        // chapter 1, the titles the test name gives to row 55.
        ReadActivity read = Screens.start(ReadActivity.class, Screens.reader(300, false));
        assertEquals("English part 2", Screens.text(read, R.id.butCatalog));
        assertEquals("English part 2, chapter 1", Screens.text(read, R.id.butSubCatalog));
        assertEquals(285, ((ViewPager) read.findViewById(R.id.pager)).getAdapter().getCount());
    }

    @Test
    public void buttonsOpenCatalogSubcatalogAndHome() {
        ReadActivity read = Screens.start(ReadActivity.class, Screens.reader(100, false));
        read.findViewById(R.id.butCatalog).performClick();
        Screens.next(read, CatalogActivity.class);
        read.findViewById(R.id.butSubCatalog).performClick();
        SubcatalogActivity sub = Screens.next(read, SubcatalogActivity.class);
        // The subcatalog opened is for the part that holds saying 100, part 3.
        assertEquals("English part 3", sub.catalogTitle);
        read.findViewById(R.id.butHome).performClick();
        Intent home = shadowOf(read).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Home brings back the main screen with CLEAR_TOP, and the reader finishes itself.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(read.isFinishing());
    }

    @Test
    public void favoriteItemAddsTheQuoteAndUnfavoriteRemovesIt() {
        ReadActivity read = Screens.start(ReadActivity.class, Screens.reader(7, false));
        Menu menu = Screens.menu(read);
        assertTrue(menu.findItem(R.id.favorite).isVisible());
        assertFalse(menu.findItem(R.id.unfavorite).isVisible());
        // Choosing favorite swaps which of the two items is visible.
        Screens.choose(read, R.id.favorite);
        assertFalse(menu.findItem(R.id.favorite).isVisible());
        assertTrue(menu.findItem(R.id.unfavorite).isVisible());

        FavoritesActivity favorites = Screens.start(FavoritesActivity.class, new Intent());
        assertArrayEquals(new String[] {"English saying 7 (words_en)."}, favorites.favoriteTitles);
        // The row is built straight from the adapter to check the text it shows, not only the
        // stored titles.
        TextView row = (TextView) favorites.listView.getAdapter().getView(0, null, favorites.listView);
        assertEquals("English saying 7 (words_en).", row.getText().toString());
        shadowOf(favorites.listView).performItemClick(0);
        // Clicking the favorite opens the reader at its saying, 7.
        assertEquals(7, shadowOf(favorites).getNextStartedActivity().getIntExtra("position", 0));

        Screens.choose(read, R.id.unfavorite);
        assertTrue(menu.findItem(R.id.favorite).isVisible());
        // After unfavorite, a freshly started favorites screen lists nothing.
        assertEquals(0, Screens.start(FavoritesActivity.class, new Intent()).listView.getCount());
    }

    @Test
    public void fontSizeStepsWithinThirteenToTwentyNineAndIsSaved() {
        // From 28, one step up is clipped at 29.
        Screens.settings().edit().putInt("font_size", 28).commit();
        ReadActivity read = Screens.start(ReadActivity.class, Screens.reader(5, false));
        Screens.choose(read, R.id.menuIncreaseFontSize);
        assertEquals(29f, ((TextView) read.findViewById(R.id.butCatalog)).getTextSize(), 0f);
        // The floor here is 13, checked on the chapter button, and the size is saved on leaving.
        Screens.fontDownToFloorAndLeave(read, read.findViewById(R.id.butSubCatalog), 13);
    }

    @Test
    public void shareAddsTheCurrentQuote() {
        ReadActivity read = Screens.start(ReadActivity.class, Screens.reader(12, false));
        Screens.choose(read, R.id.menuShare);
        String text = shadowOf(read).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        // The share text puts the current saying before the app name and link.
        assertTrue(text, text.startsWith("English saying 12 (words_en). Sayings. https://"));
    }
}
