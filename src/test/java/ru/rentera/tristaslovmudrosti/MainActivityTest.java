/*
 * Exercises the main screen under Robolectric. It covers the start-up locale and notification
 * channel, and the first-launch question that sets or cancels a daily alarm. It also covers the
 * quote-of-the-day button, font sizing from the menu, sharing, and the help and learn links that
 * appear for Russian. State passes between starts through the default preferences and the
 * mysettings file that Screens reads, and alarms are checked through the shadow alarm manager.
 */
package ru.rentera.tristaslovmudrosti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Peeks without removing, so repeated calls see the same next alarm, or null when none is set.
     */
    private ScheduledAlarm alarm() {
        return shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
    }

    @Test
    public void startSetsLocaleAndChannelAndShowsMainScreen() throws Exception {
        Screens.prefs().edit().putString("settings_languages", "sr").commit();
        // onCreate is called again by hand so that the application reads the language just stored;
        // the default Locale and the channel both come from that pass.
        app.onCreate();
        assertEquals("sr", Locale.getDefault().getLanguage());
        assertEquals("Channel 1", app.getSystemService(NotificationManager.class)
                .getNotificationChannel("channel_300_slov_mudrosti").getName());

        MainActivity main = Screens.startMain();
        // startMain waits while the progress dialog shows, so a closed dialog means the quote
        // table finished loading, and the table loaded is the Serbian one.
        assertFalse(main.progressDialog.isShowing());
        assertEquals("words_sr", main.dataLoader.tableName);
        assertEquals("Sayings", ((Toolbar) main.findViewById(R.id.my_toolbar)).getTitle());
        assertEquals("Read on", Screens.text(main, R.id.butRead));
        assertEquals("Saying of the day", Screens.text(main, R.id.butQuoteOfTheDay));
    }

    @Test
    public void firstLaunchDialogYesSchedulesDailyAlarmAtEight() throws Exception {
        // The clock is set to 9 o'clock today, after the 8:00 alarm hour, so the trigger has to
        // roll over to the next day to pass the "not past" check.
        Calendar nine = Calendar.getInstance();
        nine.set(Calendar.HOUR_OF_DAY, 9);
        SystemClock.setCurrentTimeMillis(nine.getTimeInMillis());
        Screens.startMain();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // No alarm exists until the user answers the dialog.
        assertNull(alarm());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the click posted before the preferences are read.
        Screens.idle();

        assertTrue(Screens.prefs().getBoolean("notification", false));
        // Both answers set first_time_launch, as the next test shows, so the question comes once.
        assertTrue(Screens.settings().getBoolean("first_time_launch", false));
        ScheduledAlarm alarm = alarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(8, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        // With 9:00 as now and 8:00 as the hour, a trigger later than now can only be tomorrow at
        // 8:00.
        assertTrue("not past", alarm.getTriggerAtMs() > nine.getTimeInMillis());
        // The alarm's pending intent targets the notification receiver, which ReceiversTest fires.
        assertEquals(NotificationBroadcast.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void firstLaunchDialogNoAndTurningOffCancelTheAlarm() throws Exception {
        Screens.startMain();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertFalse(Screens.prefs().getBoolean("notification", true));
        assertTrue(Screens.settings().getBoolean("first_time_launch", false));
        assertNull(alarm());

        // Turning notifications on in the preferences is enough for the next start to schedule the
        // daily alarm.
        Screens.prefs().edit().putBoolean("notification", true).commit();
        ShadowDialog.reset();
        Screens.startMain();
        // ShadowDialog.reset clears the last dialog, so an AlertDialog now would mean the question
        // was asked a second time.
        assertFalse("no second question", ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm().getIntervalMs());
        Screens.prefs().edit().putBoolean("notification", false).commit();
        Screens.startMain();
        // Turning notifications off and starting again cancels the alarm.
        assertNull(alarm());
    }

    @Test
    public void quoteOfTheDayOpensTodaysPosition() throws Exception {
        MainActivity main = Screens.startMain();
        main.findViewById(R.id.butQuoteOfTheDay).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // quoteDayPositions is indexed from 0 while DAY_OF_YEAR starts at 1, hence the minus one:
        // 1 January reads element 0.
        assertEquals(MainActivity.quoteDayPositions[day - 1], intent.getIntExtra("position", -1));
        assertTrue(intent.getBooleanExtra("quote_day", false));
    }

    @Test
    public void fontSizeStepsWithinThirteenToTwentyNineAndIsSaved() throws Exception {
        // From 26, one step gives 28, so a step adds 2, and the following step is clipped at the
        // ceiling of 29.
        Screens.settings().edit().putInt("font_size", 26).commit();
        MainActivity main = Screens.startMain();
        Button read = main.findViewById(R.id.butRead);
        assertEquals(26f, read.getTextSize(), 0f);
        Screens.choose(main, R.id.menuIncreaseFontSize);
        assertEquals(28f, read.getTextSize(), 0f);
        Screens.choose(main, R.id.menuIncreaseFontSize);
        assertEquals(29f, read.getTextSize(), 0f);
        // Nine steps down from 29 pass the floor of 13, which must hold and then be saved on
        // leaving.
        Screens.fontDownToFloorAndLeave(main, read, 13);
    }

    @Test
    public void shareSendsAppNameAndLink() throws Exception {
        MainActivity main = Screens.startMain();
        Screens.choose(main, R.id.menuShare);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text begins with the app name, a full stop, a space and a link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Sayings. https://"));
    }

    @Test
    public void helpAndLearnLinksOnlyInRussian() throws Exception {
        MainActivity main = Screens.startMain();
        // In the default language, the help item and the learn button are hidden.
        assertFalse(Screens.menu(main).findItem(R.id.menuAppHelp).isVisible());
        assertFalse(main.findViewById(R.id.butLearnOrthodoxy).isShown());

        Screens.prefs().edit().putString("settings_languages", "ru").commit();
        main = Screens.startMain();
        Screens.choose(main, R.id.menuAppHelp);
        assertEquals("https://example.com/help", shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.butLearnOrthodoxy).performClick();
        Intent learn = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, learn.getAction());
        assertEquals("https://example.com/learn", learn.getDataString());
    }
}
