/*
 * Follows the catalog path from the main screen: the list of parts, then a part's chapters, then
 * the reader opened at the chosen chapter's first saying. It then checks that leaving the reader
 * replaces the stored reading number with that page.
 */
package ru.rentera.tristaslovmudrosti;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CatalogTest {

    @Test
    public void titleThenSubtitleOpensTheMatchingQuoteAndMovesTheSavedNumber() throws Exception {
        Screens.settings().edit().putInt("number", 3).commit();
        MainActivity main = Screens.startMain();
        main.findViewById(R.id.butCatalog).performClick();
        CatalogActivity catalog = Screens.next(main, CatalogActivity.class);
        assertArrayEquals(new String[] {"English part 1", "English part 2", "English part 3",
                "English part 4", "English part 5", "English part 6"}, catalog.titles);

        // Row 2 is the third part, so its four chapters follow.
        shadowOf(catalog.listView).performItemClick(2);
        SubcatalogActivity sub = Screens.next(catalog, SubcatalogActivity.class);
        assertArrayEquals(new String[] {"English part 3, chapter 1", "English part 3, chapter 2",
                "English part 3, chapter 3", "English part 3, chapter 4"}, sub.titles);

        // Row 1 is chapter 2 of part 3, whose first saying in the test data is 109.
        shadowOf(sub.listView).performItemClick(1);
        Intent intent = shadowOf(sub).getNextStartedActivity();
        assertEquals(109, intent.getIntExtra("position", 0));
        // No quote_day extra marks this as ordinary reading, which is why leaving the reader saves
        // the number.
        assertFalse(intent.hasExtra("quote_day"));
        ReadActivity read = Screens.start(ReadActivity.class, intent);
        assertEquals("English saying 109 (words_en).", Screens.page(read));
        assertEquals("English part 3, chapter 2", Screens.text(read, R.id.butSubCatalog));
        Screens.leave(read);
        // The stored 3 has been replaced by 109.
        assertEquals(109, Screens.settings().getInt("number", 0));
    }
}
