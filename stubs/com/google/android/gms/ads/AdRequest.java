// Stand-in for play-services-ads (pre-v20 API; not served here): an ad request. The app only builds
// plain requests, so it carries nothing.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
