/*
 * Checks how QuoteDatabase picks its table and page count from the language preference, and that a
 * database file at an older version is replaced. Each case stores the preference and then builds a
 * new QuoteDatabase, so the constructor is what reads it.
 */
package ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class QuoteDatabaseTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private QuoteDatabase open(String language) {
        // commit() writes synchronously, so the value is stored before the constructor on the next
        // line reads it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("settings_languages", language).commit();
        return new QuoteDatabase(context);
    }

    @Test
    public void languagePicksItsTableAndPageCount() {
        // Each row holds the preference value, expected table, expected page count and the
        // language name in the first quote. "be" and "uk" share words_ru, and the unlisted "fr"
        // falls back to words_en.
        String[][] cases = {{"en", "words_en", "285", "English"}, {"ru", "words_ru", "286", "Russian"},
                {"be", "words_ru", "286", "Russian"}, {"uk", "words_ru", "286", "Russian"},
                {"zh", "words_zh", "281", "Chinese"}, {"ar", "words_ar", "286", "Arabic"},
                {"ceb", "words_ceb", "285", "Cebuano"}, {"de", "words_de", "286", "German"},
                {"sr", "words_sr", "286", "Serbian"}, {"sw", "words_sw", "285", "Swahili"},
                {"th", "words_th", "286", "Thai"}, {"vi", "words_vi", "286", "Vietnamese"},
                {"fr", "words_en", "285", "English"}};
        for (String[] c : cases) {
            QuoteDatabase db = open(c[0]);
            assertEquals(c[0], c[1], db.tableName);
            assertEquals(c[0], Integer.parseInt(c[2]), db.getPageCount());
            String[] quotes = db.getAllQuotes();
            // The quote array length must equal the page count, for example 285 for "en".
            assertEquals(c[0], db.getPageCount(), quotes.length);
            assertEquals(c[3] + " saying 1 (" + c[1] + ").", quotes[0]);
        }
        // With the preference set to "default", the table follows the JVM default locale, so
        // setting zh must give words_zh.
        Locale.setDefault(new Locale("zh"));
        assertEquals("words_zh", open("default").tableName);
    }

    @Test
    public void anOlderDatabaseIsReplacedFromTheAssets() {
        // Seeds a file under the same name at version 12 with a stale 'old' row in words_en.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("slova_mudrosti.sqlite"), null);
        old.execSQL("CREATE TABLE words_en (_id INTEGER PRIMARY KEY, quote TEXT)");
        old.execSQL("INSERT INTO words_en VALUES (1, 'old')");
        old.setVersion(12);
        old.close();

        QuoteDatabase db = open("en");
        assertEquals("English saying 1 (words_en).", db.getAllQuotes()[0]);
        // The first quote comes from the shipped data rather than 'old', and the version is 13, so
        // the file was replaced rather than kept.
        assertEquals(13, db.getDatabase().getVersion());
    }
}
