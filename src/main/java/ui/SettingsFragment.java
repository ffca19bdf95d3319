/*
 * Settings screen that fills its preference hierarchy from the settings XML resource, starting at
 * rootKey.
 */
package ui;

import android.os.Bundle;

public class SettingsFragment extends androidx.preference.PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        setPreferencesFromResource(ru.rentera.tristaslovmudrosti.R.xml.settings, rootKey);
    }
}
