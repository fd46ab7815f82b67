// Stand-in for play-services-ads (pre-v20 API; not served here): a banner view for XML layouts.
// There is no ad network here, so a request never fills and the banner stays empty (no height when
// wrap_content). Use it in layouts without the ads: attributes (no attrs are declared for them).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        // No fill: nothing is added to the banner.
    }
}
