/*
 * Holds the shared ad-rotation counters and two ways to show an ad: the AdMob interstitial kept in
 * InterstitialHolder, or a StartApp ad built per call. Both counters are plain public statics, and
 * nothing in this class advances them.
 */
package com.lannera.weightloss.fitnessappin30days.jh5.Ads.adsconfig;

import android.content.Context;

import com.lannera.weightloss.fitnessappin30days.jh5.Ads.c.InterstitialHolder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public final class AdsConfig {
    /**
     * One minute in milliseconds; AdGate waits this long between ads.
     */
    public static final long AD_INTERVAL_MS = 60 * 1000;
    /** Picks the next ad: 0 AdMob, 1 a full-screen ad screen, 2 StartApp. */
    public static int adCounter = 0;
    /** Picks the next full-screen ad screen: 1 Basic, 2 Gradient, 3 RoundRect. */
    public static int fullScreenType = 1;

    public static void showAdmob(AdListener listener) {
        InterstitialAd interstitial = InterstitialHolder.interstitial;
        // Without a loaded interstitial, the listener is told at once through onAdFailedToLoad(0),
        // so a caller that continues from its listener is not left waiting.
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.setAdListener(listener);
            interstitial.show();
        } else
            listener.onAdFailedToLoad(0);
    }

    public static void showStartApp(Context context, StartAppAd.AdMode mode, AdDisplayListener listener) {
        // A new StartAppAd is built on each call, so nothing carries over between calls.
        new StartAppAd(context).showAd(mode, listener);
    }
}
