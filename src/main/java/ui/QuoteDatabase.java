/*
 * Opens a bundled SQLite database of quotes and serves reads and favorite flags from one table per
 * language. The constructor takes the language from the "settings_languages" preference, or from
 * the device locale, and maps it to a table name and a page count. It then opens the writable
 * database and keeps it in the database field. Every later query and update uses that table and
 * the column-name fields. Favorites are an integer column that holds 1 when a quote is marked and
 * 0 when it is cleared.
 */
package ui;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import java.util.Locale;

public class QuoteDatabase extends com.readystatesoftware.sqliteasset.SQLiteAssetHelper {
    public String titleNumberColumn = "title_number";
    public String titleColumn = "title";
    public String subtitleNumberColumn = "subtitle_number";
    public String subtitleColumn = "subtitle";
    public String quoteNumberColumn = "quote_number";
    public String quoteColumn = "quote";
    public String favoriteColumn = "favorite";
    public String idColumn = "_id";
    /**
     * Set by getLanguage as a side effect and holds the default shared preferences.
     */
    SharedPreferences preferences;
    public String language;
    public String tableName; //Name of table by language
    public int pageCount;
    /**
     * Opened once in the constructor and used by every query and update; getDatabase returns this
     * same handle.
     */
    private SQLiteDatabase database;

    public QuoteDatabase(Context context) {
        // The file name and version 13 go to the superclass, and the forced upgrade takes the same
        // version.
        super(context, "slova_mudrosti.sqlite", null, 13);
        setForcedUpgrade(13);


        // Switch for getting table name by language
        // Matches language codes; "be", "ru" and "uk" share words_ru, and any unlisted code falls
        // to words_en.
        switch (getLanguage(context)) {
            default:
                tableName = "words_en";
                // pageCount is the number of reader pages for the table; it is not read from the
                // table itself.
                pageCount = 285;
                break;
            case "be":
            case "ru":
            case "uk":
                tableName = "words_ru";
                pageCount = 286;
                break;
            case "zh":
                tableName = "words_zh";
                pageCount = 281;
                break;
            case "ar":
                tableName = "words_ar";
                pageCount = 286;
                break;
            case "ceb":
                tableName = "words_ceb";
                pageCount = 285;
                break;
            case "de":
                tableName = "words_de";
                pageCount = 286;
                break;
            case "sr":
                tableName = "words_sr";
                pageCount = 286;
                break;
            case "sw":
                tableName = "words_sw";
                pageCount = 285;
                break;
            case "th":
                tableName = "words_th";
                pageCount = 286;
                break;

            case "vi":
                tableName = "words_vi";
                pageCount = 286;
                break;


        }
        // Opened only after the switch has set tableName, which every query below depends on;
        // SQLiteAssetHelper builds the database from the bundled asset file when it opens it.
        database = getWritableDatabase();

    }


    /**
     * Reads the favorite flag of the row with this _id, with the id appended as an int literal.
     * The cursor is read without checking moveToNext, so a row with this id must exist. A stored 1
     * gives true, and 0 or any other value gives false.
     */
    public boolean isFavorite(int id) {//Check id favorite
        Cursor cursor = database.rawQuery("SELECT " + this.favoriteColumn + " FROM " + this.tableName + " WHERE " + this.idColumn + " = " + id, null);
        cursor.moveToNext();
        int favorite = cursor.getInt(cursor.getColumnIndex(this.favoriteColumn));
        cursor.close();
        return favorite == 1;
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * Returns the language code and also stores it, together with the preferences, in fields. The
     * value "default", which is also used when the key is missing, is replaced by the device
     * locale's language: a device set to German with no saved setting gives "de".
     */
    public String getLanguage(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        language = preferences.getString("settings_languages", "default");
        if (language.equals("default")) {
            language = Locale.getDefault().getLanguage();
        }
        return language;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * Returns the _id of the first row that matches both title and subtitle, which are passed as
     * bound query arguments. The first row is read without a check, so a match must exist.
     */
    public int findIdByTitleAndSubtitle(String title, String subtitle) {//find id by title and subtitle
        Cursor cursor = database.rawQuery("SELECT * FROM " + this.tableName + " WHERE " + this.titleColumn + " = ? AND " + this.subtitleColumn + " = ?", new String[]{title, subtitle});
        cursor.moveToNext();
        int id = cursor.getInt(cursor.getColumnIndex(this.idColumn));
        cursor.close();
        return id;
    }

    /**
     * Returns the _id of the first row whose quote text equals the argument exactly; as above, a
     * match must exist.
     */
    public int findIdByQuote(String quote) {//find id by quote
        Cursor cursor = database.rawQuery("SELECT * FROM " + this.tableName + " WHERE " + this.quoteColumn + " = ?", new String[]{quote});
        cursor.moveToNext();
        int id = cursor.getInt(cursor.getColumnIndex(this.idColumn));
        cursor.close();
        return id;
    }

    /**
     * Returns every quote whose flag is 1, in cursor order. The array is sized from the cursor
     * count, so with no favorites the result is an empty array.
     */
    public String[] getFavoriteQuotes() {//get Favorite quotes
        Cursor cursor = database.rawQuery("SELECT " + this.quoteColumn + " FROM " + this.tableName + " WHERE " + this.favoriteColumn + " = 1", null);
        String[] favoriteQuotes = new String[cursor.getCount()];
        int i = 0;
        while (cursor.moveToNext()) {
            favoriteQuotes[i] = cursor.getString(cursor.getColumnIndex(this.quoteColumn));
            i++;
        }
        cursor.close();
        return favoriteQuotes;
    }

    /**
     * Distinct subtitles under one title, in cursor order; an unknown title gives an empty array.
     */
    public String[] getSubtitlesForTitle(String title) {
        Cursor cursor = database.rawQuery("SELECT DISTINCT " + this.subtitleColumn + " FROM " + this.tableName + " WHERE " + this.titleColumn + " = ?", new String[]{title});
        String[] subtitles = new String[cursor.getCount()];
        int i = 0;
        while (cursor.moveToNext()) {
            subtitles[i] = cursor.getString(cursor.getColumnIndex(this.subtitleColumn));
            i++;
        }
        cursor.close();
        return subtitles;
    }

    /**
     * Returns the quote of every row in the table, in an array sized from the cursor count.
     */
    public String[] getAllQuotes() {//get all quotes
        Cursor cursor = database.rawQuery("SELECT " + this.quoteColumn + " FROM " + this.tableName, null);
        String[] allQuotes = new String[cursor.getCount()];
        int i = 0;
        while (cursor.moveToNext()) {
            allQuotes[i] = cursor.getString(cursor.getColumnIndex(this.quoteColumn));
            i++;
        }
        cursor.close();
        return allQuotes;
    }

    /**
     * The result always has six slots, so the table is expected to hold at most six distinct
     * titles. With fewer titles, the remaining slots stay null.
     */
    public String[] getTitles() {
        String[] titles = new String[6];
        Cursor cursor = database.rawQuery("SELECT DISTINCT " + this.titleColumn + " FROM " + this.tableName, null);
        int i = 0;
        while (cursor.moveToNext()) {
            titles[i] = cursor.getString(cursor.getColumnIndex(this.titleColumn));
            i++;
        }
        cursor.close();
        return titles;
    }
    /**
     * Sets the flag to 1 on the row with this _id, and if no row matches, nothing changes.
     * isFavorite and getFavoriteQuotes read this flag.
     */
    public void addFavorite(int id) {//add quote to favorite
        ContentValues values = new ContentValues();
        values.put(this.favoriteColumn, 1);
        database.update(this.tableName, values, this.idColumn + " = " + id, null);
    }

    /**
     * Sets the flag back to 0; it undoes addFavorite for the same id.
     */
    public void removeFavorite(int id) {//remove quote from favorite
        ContentValues values = new ContentValues();
        values.put(this.favoriteColumn, 0);
        database.update(this.tableName, values, this.idColumn + " = " + id, null);
    }






}
