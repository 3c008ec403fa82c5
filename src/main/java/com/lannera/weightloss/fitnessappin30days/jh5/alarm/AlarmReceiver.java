/*
 * Posts the reminder notification whenever the alarm broadcast arrives. On Android 8.0 and later
 * the builder names the app's default channel id; earlier versions use the builder without a
 * channel.
 */
package com.lannera.weightloss.fitnessappin30days.jh5.alarm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.lannera.weightloss.fitnessappin30days.jh5.R;
import com.lannera.weightloss.fitnessappin30days.jh5.activities.MainActivity;

/** The daily reminder: a notification whose tap opens MainActivity. */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, context.getString(R.string.default_notification_channel_id))
                : new Notification.Builder(context);
        // Auto-cancel removes the notification once tapped. Request code 0 with
        // FLAG_UPDATE_CURRENT reuses one PendingIntent to MainActivity across alarms.
        builder.setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.reminder_text))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0,
                        new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT));
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(1, builder.build());
    }
}
