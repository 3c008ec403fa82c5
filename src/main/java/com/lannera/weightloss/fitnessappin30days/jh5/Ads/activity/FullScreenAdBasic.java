/*
 * Shows a full-screen ad layout whose background drawable comes from background(), which the two
 * subclasses override. The close button and the back key both go through onBackPressed, so the
 * caller gets the same result code either way.
 */
package com.lannera.weightloss.fitnessappin30days.jh5.Ads.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.lannera.weightloss.fitnessappin30days.jh5.R;

/** A full-screen ad screen; closing it returns the intent's "resultCode" extra as the result. */
public class FullScreenAdBasic extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_ad);
        // background() is called during onCreate, so a subclass override applies before the screen
        // first shows.
        findViewById(R.id.adRoot).setBackgroundResource(background());
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    int background() {
        return R.drawable.ad_basic;
    }

    @Override
    public void onBackPressed() {
        // With no "resultCode" extra the caller receives RESULT_CANCELED.
        setResult(getIntent().getIntExtra("resultCode", RESULT_CANCELED));
        finish();
    }
}
