/*
 * Serves as the home screen: it applies the stored language to the resources, builds the toolbar
 * and buttons, and constructs QuoteDatabase on a background task behind a progress dialog. Each
 * button and menu item then leads to another activity, a web page or a share sheet, with reading
 * screens getting the entry through the "position" extra. Two preference stores are shared across
 * methods: the default preferences hold the language, notification and night-mode switches, while
 * "mysettings" holds the first-launch flag, font size and reading position. onCreate must resolve
 * language before initViews and the options menu, since both branch on it.
 */
package ru.rentera.tristaslovmudrosti;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import ui.BaseActivity;
import ui.QuoteDatabase;

import java.util.Calendar;
import java.util.Locale;

public class MainActivity extends BaseActivity {

    /**
     * Button text size in scaled pixels, as setTextSize takes it; static and public, loaded from
     * "font_size" in onResume and written back in onPause.
     */
    public static int fontSize;
    /**
     * Indexed by day of year minus one; the selected element goes to ReadActivity as the
     * "position" extra, here and in NotificationBroadcast, so both paths open the same entry on a
     * given day.
     */
    public static final int[] quoteDayPositions = {233, 188, 127, 3, 188, 157, 6, 255, 50, 135, 246, 216, 97, 44, 95, 4, 56, 71, 232, 240, 209,
            101, 250, 37, 5, 263, 80, 48, 162, 104, 66, 23, 254, 22, 10, 252, 64, 81, 201, 278, 124, 59, 262, 254, 32, 208,
            161, 35, 89, 7, 41, 163, 110, 270, 54, 0, 55, 34, 87, 79, 223, 197, 173, 73, 12, 82, 176, 234, 163, 206,
            8, 270, 181, 16, 210, 74, 84, 42, 155, 188, 102, 266, 31, 225, 278, 56, 248, 112, 251, 194, 67, 159, 31,
            111, 62, 161, 242, 244, 91, 132, 68, 190, 133, 274, 115, 104, 215, 97, 241, 224, 117, 102, 17, 128, 248,
            226, 82, 200, 237, 253, 45, 12, 56, 200, 38, 31, 2, 91, 225, 137, 246, 75, 82, 43, 67, 165, 168, 168, 178,
            211, 245, 54, 94, 270, 89, 270, 18, 166, 25, 259, 110, 5, 23, 280, 124, 118, 26, 147, 168, 138, 143, 226, 68,
            272, 14, 64, 139, 122, 217, 180, 137, 125, 154, 234, 216, 151, 121, 89, 171, 60, 160, 209, 178, 191, 240, 223,
            81, 250, 206, 197, 33, 12, 194, 118, 139, 159, 86, 96, 1, 211, 267, 254, 258, 107, 9, 37, 97, 70, 194, 12,
            191, 140, 183, 67, 29, 132, 50, 84, 201, 37, 91, 50, 142, 18, 247, 246, 35, 108, 134, 122, 0, 42, 126, 225,
            277, 201, 252, 179, 261, 102, 83, 247, 234, 230, 80, 50, 135, 222, 78, 141, 210, 104, 181, 142, 131, 141, 256,
            147, 255, 5, 45, 65, 86, 221, 113, 188, 35, 154, 161, 258, 138, 238, 80, 40, 1, 131, 18, 35, 141,
            34, 29, 7, 181, 194, 24, 111, 212, 191, 12, 172, 133, 280, 243, 242, 174, 130, 195, 244, 155, 231, 114,
            60, 191, 20, 195, 274, 199, 135, 32, 230, 193, 45, 20, 110, 49, 137, 151, 42, 145, 24, 173, 234, 59,
            130, 112, 155, 249, 13, 57, 115, 90, 14, 237, 269, 245, 105, 187, 77, 231, 196, 251, 57, 218, 128, 50,
            158, 69, 17, 260, 50, 147, 6, 67, 57, 209, 9, 203, 141, 24, 160, 164, 97, 7, 91, 88, 43, 127, 0};
    String helpLink;
    /**
     * Resolved by loadLanguage; initViews and onCreateOptionsMenu compare it with "ru", "en" and
     * "sr".
     */
    public String language;
    /**
     * defaultPrefs holds "settings_languages", "notification" and "night_mode"; appSettings is the
     * private "mysettings" file with "first_time_launch", "font_size" and "number".
     */
    SharedPreferences defaultPrefs, appSettings;
    Menu optionsMenu;
    ProgressDialog progressDialog;
    private Toolbar toolbar;
    QuoteDatabase dataLoader;
    RelativeLayout backgroundLayout;
    Button readButton, catalogButton, quoteButton, favoritesButton, orthodoxyButton;

    //Метод для загрузки текущего языка
    public String loadLanguage(Context context) {
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context); //получим текущие настройки
        language = defaultPrefs.getString("settings_languages", "default"); //получим строку с текущим языком
        // The "default" value means follow the device, so on a device set to Serbian the result
        // becomes "sr"; any other stored code is returned as is, and the result is also kept in
        // the language field.
        if (language.equals("default")) {
            language = Locale.getDefault().getLanguage(); //если "язык по умолчанию", то установим язык локали
        }
        return language;
    }

    public void initData() {
        // Called only from the background task's doInBackground in onCreate, so dataLoader stays
        // null until that task runs.
        dataLoader = new QuoteDatabase(this);
    }

    public void initViews() {
        toolbar = findViewById(R.id.my_toolbar);
        // Toolbar setup is skipped when findViewById finds no my_toolbar view.
        if (toolbar != null) {
            toolbar.setTitleTextColor(getResources().getColor(R.color.icons));
            toolbar.setLogo(R.drawable.ic_launcher);
            toolbar.setTitle(R.string.app_name);
            setSupportActionBar(toolbar);
        }

        readButton = findViewById(R.id.butRead);
        catalogButton = findViewById(R.id.butCatalog);
        quoteButton = findViewById(R.id.butQuoteOfTheDay);
        favoritesButton = findViewById(R.id.butFavorites);
        orthodoxyButton = findViewById(R.id.butLearnOrthodoxy);

        // Needs language already set, as onCreate does; INVISIBLE hides the button but keeps its
        // space, so the other buttons do not shift.
        if (!language.equals("ru")) {
            orthodoxyButton.setVisibility(View.INVISIBLE);
        }

        backgroundLayout = findViewById(R.id.background);
        // Created here so the background task and onDestroy can use it; onDestroy dismisses it
        // unconditionally, so this must run first.
        progressDialog = new ProgressDialog(this);
        helpLink = getResources().getString(R.string.link_help);
    }

    public void scheduleNotification() {
        // Both branches build the PendingIntent with request code 0 and the same
        // NotificationBroadcast intent, so the one passed to cancel matches the one given to
        // setRepeating and stops that alarm.
        if (defaultPrefs.getBoolean("notification", false)) {
            Intent notificationIntent = new Intent(this, NotificationBroadcast.class);
            PendingIntent pendingNotificationIntent = PendingIntent.getBroadcast(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            Calendar calendar = Calendar.getInstance();
            // The time becomes 08:00:00 today, or tomorrow if that time has already passed, so the
            // first alarm never fires at once; then it repeats every INTERVAL_DAY.
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(Calendar.HOUR_OF_DAY, 8);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
                calendar.add(Calendar.DAY_OF_YEAR, 1);
            }

            long interval = AlarmManager.INTERVAL_DAY;

            // RTC_WAKEUP fires at the wall-clock time even if the device sleeps; for example, at
            // 09:30 the first broadcast is tomorrow at 08:00, then about every 24 hours.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), interval, pendingNotificationIntent);
        } else {
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            Intent mNotificationIntent = new Intent(this, NotificationBroadcast.class);
            PendingIntent mAlarmPendingIntent = PendingIntent.getBroadcast(this, 0, mNotificationIntent, PendingIntent.FLAG_IMMUTABLE);
            try {
                alarmManager.cancel(mAlarmPendingIntent);
            } catch (Exception e) {
                Log.e("Main Activity", "AlarmManager update was not canceled. " + e.toString());
            }
        }
    }

    public void showNotificationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Уведомления");
        builder.setMessage("Присылать уведомления со словом дня?");

        // Only the yes path schedules, because onCreate's own scheduleNotification call ran before
        // the answer with "notification" still false and so cancelled instead.
        builder.setPositiveButton("ДА", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                defaultPrefs.edit().putBoolean("notification", true).apply();
                appSettings.edit().putBoolean("first_time_launch", true).apply();
                scheduleNotification();
            }
        });
        builder.setNegativeButton("НЕТ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // No alarm call is needed: the preference stays false, matching the cancel
                // onCreate already made.
                defaultPrefs.edit().putBoolean("notification", false).apply();
                appSettings.edit().putBoolean("first_time_launch", true).apply();
                dialog.cancel();
            }
        });
        builder.show();
    }

    public void butCatalog(View view) {
        Intent intent = new Intent(this, CatalogActivity.class);
        startActivity(intent);
    }

    public void butDayClick(View view) {
        // DAY_OF_YEAR starts at 1, so February 1 is day 32 and reads element 31.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int size = quoteDayPositions.length;
        day = day - 1; // чтобы соответствовать индексу в массиве
        if (day > size) {
            day = 0;
        }
        int index = quoteDayPositions[day];
        Intent intent = new Intent(this, ReadActivity.class);
        Bundle b = new Bundle();
        // ReadActivity gets the entry as "position" plus the "quote_day" flag marking this path;
        // NotificationBroadcast builds the same pair.
        b.putInt("position", index);
        b.putBoolean("quote_day", true);
        intent.putExtras(b);
        startActivity(intent);
    }

    public void butFavoritesClick(View view) {
        Intent intent = new Intent(this, FavoritesActivity.class);
        startActivity(intent);
    }

    public void butLearnOrthodoxyClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(getResources().getString(R.string.learn_orthodoxy_link)));
        startActivity(intent);
    }

    public void butRead(View view) {
        Intent intent = new Intent(this, ReadActivity.class);
        Bundle b=new Bundle();
        // Opens at the position saved under "number" in mysettings, or 1 when nothing is stored
        // yet.
        b.putInt("position", appSettings.getInt("number", 1));
        intent.putExtras(b);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Preferences and language are read before super.onCreate so the Resources locale is
        // replaced before setContentView inflates the layout, which then picks strings for that
        // language.
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        appSettings = getSharedPreferences("mysettings", Context.MODE_PRIVATE);

        language = loadLanguage(this);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = new Locale(language.toLowerCase());
        resources.updateConfiguration(configuration, displayMetrics);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // initViews must follow the locale step and precede the task, whose onPreExecute shows the
        // progressDialog created there.
        initViews();

        //обновление базы
        AsyncTask<Void, Void, Void> updateTask = new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                initData();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Guarded because the dialog may already have been closed, for example with the
                // back key.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressDialog.setMessage(getResources().getString(R.string.updating_message));
                progressDialog.show();
                // Outside touches are ignored, so the dialog closes through onPostExecute,
                // onDestroy or the back key.
                progressDialog.setCanceledOnTouchOutside(false);
            }
        };
        // doInBackground runs on a worker thread; onPreExecute and onPostExecute run on the main
        // thread, the latter after initData returns.
        updateTask.execute();

        // The flag is set right after showing the dialog, so leaving without answering still
        // counts as a first launch and the question is not asked again.
        if (!appSettings.getBoolean("first_time_launch", false)) {
            showNotificationDialog();
            appSettings.edit().putBoolean("first_time_launch", true).apply();
        }

        // Runs before the first-launch dialog is answered, so on that launch it sees
        // "notification" as false and cancels; the yes button schedules afterwards.
        scheduleNotification();
    }

    // Closes the progress dialog with its window, e.g. on rotation while the update task runs.
    @Override
    protected void onDestroy() {
        progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.menu, menu);

        //опция об авторе появится только для английской и сербской версий
        if (language.equals("en") | language.equals("sr")) {
            menu.findItem(R.id.menuAboutAuthors).setVisible(true);
        }

        //опция помощи появится только для русской версии
        MenuItem menuItem = menu.findItem(R.id.menuAppHelp);
        if (language.equals("ru")) {
            menuItem.setVisible(true);
        } else {
            menuItem.setVisible(false);
        }

        menu.findItem(R.id.favorite).setVisible(false);
        menu.findItem(R.id.unfavorite).setVisible(false);

        return true;
    }

    //обработка выполнения кнопок в меню
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The AboutActivity intent and bundle are built before the switch and used by the two
        // about cases, which differ only in the "about" extra: the about_text string or the
        // literal "file".
        Intent intent = new Intent(this, AboutActivity.class);
        Bundle b = new Bundle();
        switch (item.getItemId()) {
            //what to do when each item is selected
            case R.id.menuAboutBook:
                String aboutText = getResources().getString(R.string.about_text);
                b.putString("about", aboutText);
                intent.putExtras(b);
                startActivity(intent);
                return true;
            case R.id.menuAppHelp:
                Intent helpIntent = new Intent(Intent.ACTION_VIEW);
                helpIntent.setData(Uri.parse(helpLink));
                startActivity(helpIntent);
                return true;
            case R.id.menuAboutAuthors:
                b.putString("about", "file");
                intent.putExtras(b);
                startActivity(intent);
                return true;
            case R.id.menuIncreaseFontSize:
                // Steps of 2 capped at 29: from the default 18, five increases give 28 and the
                // sixth gives 30, clamped to 29; the value is saved only when onPause runs.
                fontSize += 2;
                if (fontSize > 29) {
                    fontSize = 29;
                }
                readButton.setTextSize(fontSize);
                catalogButton.setTextSize(fontSize);
                quoteButton.setTextSize(fontSize);
                favoritesButton.setTextSize(fontSize);
                return true;
            case R.id.menuDecreaseFontSize:
                // Floored at 13: from 18, steps give 16, 14, then 12, clamped to 13.
                fontSize -= 2;
                if (fontSize < 13) {
                    fontSize = 13;
                }
                readButton.setTextSize(fontSize);
                catalogButton.setTextSize(fontSize);
                quoteButton.setTextSize(fontSize);
                favoritesButton.setTextSize(fontSize);
                return true;
            case R.id.menuSettings:
                Intent prefsIntent = new Intent(this, PreferencesActivity.class);
                startActivity(prefsIntent);
                return true;
            case R.id.menuShare:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Shares plain text made of the app name and a fixed store link through whatever
                // app the user picks.
                sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name)
                        + ". https://play.google.com/store/apps/details?id=ru.rentera.tristaslovmudrosti");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                return true;
            default:
                // Ids not handled here go to the superclass.
                return super.onOptionsItemSelected(item);
            }
    }

    //При паузе сохраняем настройки
    protected void onPause() {
        super.onPause();
        SharedPreferences.Editor ed = appSettings.edit();
        // Saved on every pause so a size picked through the menu is read back from "font_size" by
        // the next onResume.
        ed.putInt("font_size", fontSize);
        ed.apply();
    }

    //При возобновлении приложения читаем настройки
    protected void onResume() {
        super.onResume();

        // Read on every resume, so a night_mode preference changed meanwhile takes effect on
        // return to this screen; 18 is the default size.
        fontSize = appSettings.getInt("font_size", 18);
        //темная или светлая тема фона
        if (defaultPrefs.getBoolean("night_mode", false)) {
            backgroundLayout.setBackgroundResource(R.drawable.background_night);
        } else {
            backgroundLayout.setBackgroundResource(R.drawable.background_day);
        }
        readButton.setTextSize(fontSize);
        catalogButton.setTextSize(fontSize);
        quoteButton.setTextSize(fontSize);
        favoritesButton.setTextSize(fontSize);
        orthodoxyButton.setTextSize(fontSize);
    }
}
