/*
 * Shows the tips layout and has no behavior beyond inflating it.
 */
package com.lannera.weightloss.fitnessappin30days.jh5.activities;

import android.app.Activity;
import android.os.Bundle;

import com.lannera.weightloss.fitnessappin30days.jh5.R;

public class TipsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips);
    }
}
