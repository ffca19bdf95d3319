/*
 * Checks the two ways the day's saying reaches the user outside the app. The daily alarm's
 * broadcast posts notification 200 on the app's channel, and the home-screen widget shows the
 * saying. Both open the reader at today's position with quote_day set.
 */
package ru.rentera.tristaslovmudrosti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Today's position comes from the same table the main screen uses, indexed by DAY_OF_YEAR
     * minus one.
     */
    private final int today = MainActivity.quoteDayPositions[Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - 1];

    @Test
    public void dailyAlarmPostsTheWordOfTheDay() throws Exception {
        // With notifications on and the first launch already done, starting the main screen
        // schedules the alarm without asking, so the test can fire it.
        Screens.prefs().edit().putBoolean("notification", true).commit();
        Screens.settings().edit().putBoolean("first_time_launch", true).commit();
        Screens.startMain();
        // Sending the alarm's pending intent delivers the broadcast as the alarm would.
        shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm().operation.send();
        Screens.idle();
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(200);
        // The notification title is expected in Russian even though the data is the default
        // English.
        assertEquals("Слово дня", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("channel_300_slov_mudrosti", notification.getChannelId());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ReadActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("quote_day", false));
        assertEquals(today, open.getIntExtra("position", -1));
    }

    @Test
    public void widgetShowsTheQuoteOfTheDayAndOpensIt() {
        ShadowAppWidgetManager manager = shadowOf(AppWidgetManager.getInstance(app));
        // createWidget runs the widget provider's update, and getViewFor returns the inflated
        // widget view, here a single TextView.
        TextView widget = (TextView) manager.getViewFor(manager.createWidget(Widget.class, R.layout.widget));
        assertEquals("English saying " + today + " (words_en).", widget.getText().toString());
        // The widget starts its activity through the application, so the started intent is read
        // from the application's shadow.
        widget.performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(today, open.getIntExtra("position", -1));
        assertTrue(open.getBooleanExtra("quote_day", false));
    }
}
