package com.lannera.weightloss.fitnessappin30days.jh5.Ads.c;

import com.google.android.gms.ads.InterstitialAd;

/**
 * A static slot, so it lasts as long as the process does.
 */
public final class InterstitialHolder {
    /** The AdMob interstitial once one has loaded; null until then. */
    public static InterstitialAd interstitial;
}
