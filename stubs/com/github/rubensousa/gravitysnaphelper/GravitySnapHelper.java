// Stand-in for GravitySnapHelper (com.github.rubensousa.gravitysnaphelper; not served here). The app
// only implements its SnapListener (SnapAdapter) and snaps with a plain LinearSnapHelper, so the
// helper adds nothing else.
package com.github.rubensousa.gravitysnaphelper;

import android.support.v7.widget.LinearSnapHelper;

public class GravitySnapHelper extends LinearSnapHelper {

    public interface SnapListener {
        void onSnap(int position);
    }
}
