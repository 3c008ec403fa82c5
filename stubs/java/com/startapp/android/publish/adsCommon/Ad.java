// Stand-in for StartApp's Ad. No ad network is reachable here: no ad is ever loaded or shown.
package com.startapp.android.publish.adsCommon;

public abstract class Ad {
}
