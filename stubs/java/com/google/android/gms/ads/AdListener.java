// Stand-in for AdMob's AdListener. No ad network is reachable here: no ad is ever loaded or shown.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
