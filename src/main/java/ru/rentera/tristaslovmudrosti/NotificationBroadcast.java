/*
 * Receives the daily alarm scheduled by MainActivity.scheduleNotification and posts a notification
 * whose tap opens ReadActivity on the day's entry. It picks the entry as MainActivity.butDayClick
 * does, reading MainActivity.quoteDayPositions at day of year minus one. It posts on the channel
 * MyApp creates.
 */
package ru.rentera.tristaslovmudrosti;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.Calendar;

public class NotificationBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int size = MainActivity.quoteDayPositions.length;
        day = day - 1; // чтобы соответствовать индексу в массиве
        if (day > size) {
            day = 0;
        }
        int index = MainActivity.quoteDayPositions[day];

        Intent notificationIntent = new Intent(context, ReadActivity.class);
        Bundle b = new Bundle();
        b.putInt("position", index);
        b.putBoolean("quote_day", true);
        notificationIntent.putExtras(b);

        PendingIntent contentIntent =
                PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Priority 0 equals NotificationCompat.PRIORITY_DEFAULT and matters only before API 26;
        // later, the channel's importance applies.
        NotificationCompat.Builder nBuilder = new NotificationCompat.Builder(context, "channel_300_slov_mudrosti")
                        .setSmallIcon(android.R.drawable.sym_def_app_icon)
                        .setContentTitle("Слово дня")
                        .setContentText("Прочитать слово дня")
                        .setPriority(0)
                        .setContentIntent(contentIntent)
                        .setAutoCancel(true); // Закрыть уведомление после нажатия

        Notification notification = nBuilder.build();

        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // Fixed id 200 makes each day's notification replace the previous one instead of stacking.
        manager.notify(200, notification);
    }
}
