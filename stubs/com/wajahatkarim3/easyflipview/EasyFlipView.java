// Stand-in for EasyFlipView (com.wajahatkarim3.easyflipview; not served here): a card with two faces,
// its first child the back and its second child the front. The front shows first; a flip swaps which
// face is shown (at once; the flip animation is left out).
package com.wajahatkarim3.easyflipview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class EasyFlipView extends FrameLayout {

    private boolean mFrontShown = true;

    public EasyFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showFace();
    }

    public void flipTheView() {
        flipTheView(true);
    }

    /**
     * withAnimation is ignored; the library animates when it is true.
     */
    public void flipTheView(boolean withAnimation) {
        mFrontShown = !mFrontShown;
        showFace();
    }

    private void showFace() {
        getChildAt(0).setVisibility(mFrontShown ? View.GONE : View.VISIBLE);
        getChildAt(1).setVisibility(mFrontShown ? View.VISIBLE : View.GONE);
    }
}
