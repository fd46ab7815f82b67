// Stand-in for play-services-ads (pre-v20 API; not served here): the ad event callbacks the app
// overrides. Each does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
