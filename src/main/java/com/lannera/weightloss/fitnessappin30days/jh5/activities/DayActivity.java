/*
 * Fills its labels from the launching intent's "day" and "progress" extras. Pressing Done writes
 * progress 100 for that day name to the database, then broadcasts the new progress and closes. The
 * database write finishes before the broadcast is sent.
 */
package com.lannera.weightloss.fitnessappin30days.jh5.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lannera.weightloss.fitnessappin30days.jh5.R;
import com.lannera.weightloss.fitnessappin30days.jh5.b.DayDatabase;
import com.lannera.weightloss.fitnessappin30days.jh5.f.ProgressIntentKeys;

/** A workout day; Done stores it as finished and tells MainActivity. */
public class DayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day);
        final String day = getIntent().getStringExtra("day");
        ((TextView) findViewById(R.id.dayName)).setText(day);
        ((TextView) findViewById(R.id.dayProgress)).setText((int) getIntent().getFloatExtra("progress", 0) + "%");
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DayDatabase(DayActivity.this).updateProgress(day, 100);
                // The extra is the double 100.0, so a receiver must read it with getDoubleExtra;
                // getFloatExtra would return its default.
                sendBroadcast(new Intent(ProgressIntentKeys.ACTION_PROGRESS)
                        .putExtra(ProgressIntentKeys.EXTRA_PROGRESS, 100.0));
                finish();
            }
        });
    }
}
