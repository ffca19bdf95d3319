/*
 * Sets up process-wide state when the application starts: it resolves the language from
 * "settings_languages", records it with LocaleManager and registers the notification channel
 * NotificationBroadcast posts to. The resolved code is kept in the static language field. Every
 * later configuration change is also passed to LocaleManager.updateLegacyConfiguration.
 */
package ru.rentera.tristaslovmudrosti;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.preference.PreferenceManager;

import ui.LocaleManager;

import java.util.Locale;

public class MyApp extends Application {

    private SharedPreferences preferences;
    public static String language;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LocaleManager.updateLegacyConfiguration(this, newConfig);
    }

    @Override
    public void onCreate() {

        super.onCreate();

        // узнаем язык для установки локали
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        language = preferences.getString("settings_languages", "default");

        // The same "default" rule as the activities' loadLanguage: it becomes the device language
        // code, such as "en".
        if (language.equals("default")) {
            language = Locale.getDefault().getLanguage();
        }
        Locale appLoc = new Locale(language);
        LocaleManager.setCurrentLocale(appLoc);
        LocaleManager.updateLegacyConfiguration(this, getBaseContext().getResources().getConfiguration());

        createNotificationChannel();
    }

    private void createNotificationChannel(){
        // Создаем канал уведомлений. Нужно для API выше 25
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Channel 1";
            String description = "This is Channel 1";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // The id must equal the one NotificationBroadcast passes to
            // NotificationCompat.Builder, or notifications on API 26 and later are not shown.
            NotificationChannel channel = new NotificationChannel("channel_300_slov_mudrosti", name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }
}
