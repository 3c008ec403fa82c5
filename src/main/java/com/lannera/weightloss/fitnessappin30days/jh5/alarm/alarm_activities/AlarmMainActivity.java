/*
 * Lets the user pick a time of day and schedules a repeating, device-waking alarm that fires
 * AlarmReceiver at that time every day. The first trigger is built in local time from today and
 * moved a day ahead if already past, and a toast confirms the chosen time.
 */
package com.lannera.weightloss.fitnessappin30days.jh5.alarm.alarm_activities;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TimePicker;
import android.widget.Toast;

import com.lannera.weightloss.fitnessappin30days.jh5.R;
import com.lannera.weightloss.fitnessappin30days.jh5.alarm.AlarmReceiver;

import java.util.Calendar;

/** Sets the time of the daily workout reminder. */
public class AlarmMainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm);
        final TimePicker picker = findViewById(R.id.timePicker);
        findViewById(R.id.setReminder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getCurrentHour returns 0 to 23 whatever the picker's display mode.
                int hour = picker.getCurrentHour(), minute = picker.getCurrentMinute();
                Calendar time = Calendar.getInstance();
                time.set(Calendar.HOUR_OF_DAY, hour);
                time.set(Calendar.MINUTE, minute);
                // Clearing seconds and milliseconds puts the trigger exactly on the minute.
                time.set(Calendar.SECOND, 0);
                time.set(Calendar.MILLISECOND, 0);
                // The next occurrence: tomorrow once today's has passed.
                if (time.getTimeInMillis() <= System.currentTimeMillis())
                    time.add(Calendar.DAY_OF_MONTH, 1);
                // The same request code and intent each time yield the same PendingIntent, so
                // setRepeating replaces any earlier reminder instead of adding a second one.
                PendingIntent alarm = PendingIntent.getBroadcast(AlarmMainActivity.this, 0,
                        new Intent(AlarmMainActivity.this, AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
                ((AlarmManager) getSystemService(ALARM_SERVICE)).setRepeating(AlarmManager.RTC_WAKEUP,
                        time.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarm);
                // Example: hour 7 and minute 5 give "Reminder set for 07:05".
                Toast.makeText(AlarmMainActivity.this, String.format("Reminder set for %02d:%02d", hour, minute),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }
}
