// Stand-in for AdMob's InterstitialAd. No ad network is reachable here: it never loads an ad, so it
// never reports itself loaded and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public boolean isLoaded() {
        // Always false here, unlike AdMob after a load.
        return false;
    }

    /** Nothing is ever shown, so the listener is never called. */
    public void setAdListener(AdListener listener) {
    }

    /** Nothing is loaded, so nothing is shown. */
    public void show() {
    }
}
