// Stand-in for ExpandableLayout (net.cachapa.expandablelayout; not served here): a frame whose
// children show only while it is expanded (collapsed = children GONE). It starts collapsed. A change
// happens at once (the animation is left out) and is reported as the final state.
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {

    public interface State {
        int COLLAPSED = 0;
        int COLLAPSING = 1;
        int EXPANDING = 2;
        int EXPANDED = 3;
    }

    public interface OnExpansionUpdateListener {
        void onExpansionUpdate(float expansionFraction, int state);
    }

    private boolean mExpanded;
    private OnExpansionUpdateListener mListener;

    /**
     * Layout attributes are passed on but not read, unlike the library's el_expanded, so inflation
     * never starts expanded.
     */
    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showChildren();
    }

    public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
        mListener = listener;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void expand(boolean animate) {
        setExpanded(true, animate);
    }

    public void setExpanded(boolean expand, boolean animate) {
        if (expand == mExpanded) {
            return;
        }
        mExpanded = expand;
        showChildren();
        if (mListener != null) {
            mListener.onExpansionUpdate(expand ? 1f : 0f, expand ? State.EXPANDED : State.COLLAPSED);
        }
    }

    private void showChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(mExpanded ? View.VISIBLE : View.GONE);
        }
    }
}
