// Stand-in for play-services-ads (pre-v20 API; not served here): a full-screen ad. There is no ad
// network here, so it never loads: the first request of each instance is answered with
// onAdFailedToLoad(ERROR_CODE_NO_FILL = 3) on the main looper, after the caller had the chance to set
// its listener. Later requests on the same instance (the app retries from that callback) stay
// unanswered, so the retry cannot spin the looper forever.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {

    private static final int ERROR_CODE_NO_FILL = 3;

    private String mAdUnitId;
    private AdListener mAdListener;
    private boolean mRequested;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        if (mRequested) {
            return;
        }
        mRequested = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mAdListener != null) {
                mAdListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    /**
     * Always false here, since nothing ever loads; the library reports true once an ad has loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
        // Nothing was loaded, so there is nothing to show.
    }
}
