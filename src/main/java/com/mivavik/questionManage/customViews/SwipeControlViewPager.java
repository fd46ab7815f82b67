package com.mivavik.questionManage.customViews;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be limited to one direction or turned off. Only swipes are
 * limited; setCurrentItem still moves anywhere.
 */
public class SwipeControlViewPager extends ViewPager {

    /**
     * The page a swipe may go to: ALL either, LEFT only the page on the left (the previous one,
     * the finger moving right), RIGHT only the page on the right (the next one), NONE neither.
     */
    public enum SwipeDirection {
        ALL, LEFT, RIGHT, NONE
    }

    /**
     * ALL by default, so the pager acts as a plain ViewPager until told otherwise.
     */
    private SwipeDirection direction = SwipeDirection.ALL;
    private float downX;

    public SwipeControlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Applies from the next touch event, including the rest of a drag in progress.
     */
    public void setAllowedSwipeDirection(SwipeDirection direction) {
        this.direction = direction;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // A blocked move is not intercepted, so the child view gets it instead.
        return isSwipeAllowed(event) && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A blocked move is swallowed here and never reaches ViewPager.
        return isSwipeAllowed(event) && super.onTouchEvent(event);
    }

    /**
     * Moves away from the touch-down point in a blocked direction are held back. Down, up and
     * cancel pass, so a drag that turned back settles on a page it may reach.
     */
    private boolean isSwipeAllowed(MotionEvent event) {
        if (direction == SwipeDirection.ALL) {
            return true;
        }
        // NONE blocks even ACTION_DOWN, so the pager never starts tracking a drag.
        if (direction == SwipeDirection.NONE) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each drag is measured from its own down point.
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                // A finger moving right brings in the left page. Example: down at 100, now at 160,
                // so dx is 60 and only LEFT lets it pass.
                if (dx > 0) {
                    return direction == SwipeDirection.LEFT;
                }
                if (dx < 0) {
                    return direction == SwipeDirection.RIGHT;
                }
                // No horizontal travel yet, so the event passes.
                return true;
            default:
                return true;
        }
    }
}
