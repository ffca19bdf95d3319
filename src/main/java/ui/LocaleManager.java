package ui;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.view.ContextThemeWrapper;

import java.util.Locale;

/**
 * Holds the locale chosen by the user and applies it to the application or to activities.
 * With no locale set, every call leaves the configuration untouched.
 */
public abstract class LocaleManager {

    private static Locale currentLocale;

    /**
     * A null locale clears the override but leaves the JVM default locale as it was.
     */
    public static void setCurrentLocale(Locale locale) {
        currentLocale = locale;
        if (locale != null) {
            Locale.setDefault(locale);
        }
    }

    // Before API 17 the locale is written into the application's resources directly.
    public static void updateLegacyConfiguration(Application application, Configuration newConfig) {
        // Acts only before API 17 with a locale set; from API 17 on, applyOverrideLocale does the
        // work.
        if (currentLocale == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return;
        }
        // Copies newConfig so the caller's configuration object is left unchanged.
        Configuration configuration = new Configuration(newConfig);
        configuration.locale = currentLocale;
        Resources resources = application.getBaseContext().getResources();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    // From API 17 on the locale is applied as an override configuration.
    public static void applyOverrideLocale(ContextThemeWrapper wrapper) {
        if (currentLocale == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return;
        }
        // Only the locale is set on this otherwise empty configuration.
        Configuration configuration = new Configuration();
        configuration.setLocale(currentLocale);
        // Must run before the wrapper's resources are first used, which is why BaseActivity calls
        // it from its constructor.
        wrapper.applyOverrideConfiguration(configuration);
    }
}
