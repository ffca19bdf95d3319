package ru.rentera.tristaslovmudrosti;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the app's screens as a user does. */
final class Screens {

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("mysettings", Context.MODE_PRIVATE);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the main screen's quote table is loaded, as its progress dialog shows. */
    static MainActivity awaitLoad(MainActivity main) throws InterruptedException {
        for (int i = 0; i < 1000 && main.progressDialog.isShowing(); i++) {
            Thread.sleep(10);
            idle();
        }
        return main;
    }

    static MainActivity startMain() throws InterruptedException {
        return awaitLoad(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the activity that the given one asked for last. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** Leaves the screen as starting another one does. */
    static void leave(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
    }

    static Intent reader(int position, boolean quoteDay) {
        return new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class)
                .putExtra("position", position).putExtra("quote_day", quoteDay);
    }

    /** The quote on the reader's current page. */
    static String page(ReadActivity read) {
        ViewPager pager = read.findViewById(R.id.pager);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return ((TextView) page.getView().findViewById(R.id.textView)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The options menu as the toolbar shows it. */
    static Menu menu(Activity activity) {
        idle();
        return ((Toolbar) activity.findViewById(R.id.my_toolbar)).getMenu();
    }

    static void choose(Activity activity, int itemId) {
        menu(activity).performIdentifierAction(itemId, 0);
        idle();
    }

    /** Steps the font size down past its floor, then leaves the screen, which saves the size. */
    static void fontDownToFloorAndLeave(Activity activity, TextView text, int floor) {
        for (int i = 0; i < 9; i++) {
            choose(activity, R.id.menuDecreaseFontSize);
        }
        assertEquals(floor, text.getTextSize(), 0f);
        leave(activity);
        assertEquals(floor, settings().getInt("font_size", 0));
    }
}
