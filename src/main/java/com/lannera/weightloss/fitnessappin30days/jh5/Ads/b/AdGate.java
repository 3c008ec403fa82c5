/*
 * Rate-limits ads with one static deadline on the elapsed-realtime clock, which keeps counting
 * through sleep; the first call always passes.
 */
package com.lannera.weightloss.fitnessappin30days.jh5.Ads.b;

import android.os.SystemClock;

import com.lannera.weightloss.fitnessappin30days.jh5.Ads.adsconfig.AdsConfig;

/** Lets at most one ad through per AdsConfig.AD_INTERVAL_MS. */
public final class AdGate {
    private static long nextAdAt = 0;

    public static boolean shouldShowAd() {
        long now = SystemClock.elapsedRealtime();
        // Example: a call that passes at 10,000 ms sets the deadline to 70,000, so a call at
        // 69,999 is refused. Refusals leave the deadline unchanged.
        if (now < nextAdAt)
            return false;
        nextAdAt = now + AdsConfig.AD_INTERVAL_MS;
        return true;
    }
}
