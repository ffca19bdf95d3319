/*
 * Base activity that applies the stored locale override while it is being constructed.
 */
package ui;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    public BaseActivity() {
        LocaleManager.applyOverrideLocale(this);
    }
}
