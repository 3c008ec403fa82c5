/*
 * The same ad screen as FullScreenAdBasic, with the gradient drawable as its background.
 */
package com.lannera.weightloss.fitnessappin30days.jh5.Ads.activity;

import com.lannera.weightloss.fitnessappin30days.jh5.R;

public class FullScreenAdGradient extends FullScreenAdBasic {
    @Override
    int background() {
        return R.drawable.ad_gradient;
    }
}
