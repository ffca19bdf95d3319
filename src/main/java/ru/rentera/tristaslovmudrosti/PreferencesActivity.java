/*
 * Hosts the settings screen: it applies the stored language to the resources, fills the content
 * area with SettingsFragment and turns the action bar's up arrow into a back action. The language
 * is resolved as in MainActivity.loadLanguage, from "settings_languages", where "default" means
 * the device language.
 */
package ru.rentera.tristaslovmudrosti;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import ui.SettingsFragment;

import java.util.Locale;

public class PreferencesActivity extends AppCompatActivity {
    String language;
    SharedPreferences preferences;

    public String loadLanguage(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context); //получим текущие настройки
        language = preferences.getString("settings_languages", "default"); //получим строку с текущим языком
        if (language.equals("default")) {
            language = Locale.getDefault().getLanguage(); //если "язык по умолчанию", то установим язык локали
        }
        return language;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The locale is replaced before super.onCreate so the action bar and fragment are built
        // with strings of that language.
        language = loadLanguage(this);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = new Locale(language.toLowerCase());
        resources.updateConfiguration(configuration, displayMetrics);

        super.onCreate(savedInstanceState);

        // getSupportActionBar returns null when the theme has no action bar, so the up arrow is
        // enabled only when one exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Replacing android.R.id.content puts the fragment in the window's root content view, so
        // no layout file is set.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content,
                new SettingsFragment()).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // android.R.id.home is the up arrow enabled in onCreate; it acts like the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
