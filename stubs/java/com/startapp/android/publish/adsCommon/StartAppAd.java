// Stand-in for StartApp's StartAppAd. No ad network is reachable here: it never has an ad, so
// showing one reports adNotDisplayed.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd extends Ad {
    public enum AdMode { AUTOMATIC }

    /**
     * This stub ignores the context.
     */
    public StartAppAd(Context context) {
    }

    public boolean showAd(AdMode mode, AdDisplayListener listener) {
        listener.adNotDisplayed(this);
        return false;
    }
}
