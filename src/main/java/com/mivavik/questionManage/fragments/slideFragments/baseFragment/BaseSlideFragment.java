package com.mivavik.questionManage.fragments.slideFragments.baseFragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.mivavik.ldc.R;
import com.mivavik.ldc.ui.base.BaseFragment;

/**
 * Base of every slide shown by SlidesActivity's pager.
 */
public class BaseSlideFragment extends BaseFragment {

    /**
     * Whether the slide being created, or else the one on screen, is the first or the last one of
     * the pager. They are shared by all slides: each slide copies its own position into them just
     * before its view is created, and the pager again when the slide comes on screen.
     */
    public static boolean BOOL_FIRST_SLIDE = false;
    public static boolean BOOL_LAST_SLIDE = false;

    /** The host activity (a SlidesActivity), set on attach. */
    protected Context context;

    /**
     * Static, so the tip is shown at most once per process, across every slide and every
     * SlidesActivity; it shows again after the process restarts.
     */
    private static boolean swipeHandTipShown;

    private boolean firstSlide;
    private boolean lastSlide;

    /**
     * Called by SlidesPagerAdapter each time it hands this slide to the pager.
     */
    public void setSlidePosition(boolean firstSlide, boolean lastSlide) {
        this.firstSlide = firstSlide;
        this.lastSlide = lastSlide;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // This runs before onCreateView, so the shared flags hold this slide's own position while
        // its view is being built.
        applySlidePosition();
        return super.onGetLayoutInflater(savedInstanceState);
    }

    /**
     * Copies this slide's position into BOOL_FIRST_SLIDE and BOOL_LAST_SLIDE.
     */
    public void applySlidePosition() {
        BOOL_FIRST_SLIDE = firstSlide;
        BOOL_LAST_SLIDE = lastSlide;
    }

    /**
     * Un-flags this slide as the last one, before more slides are appended behind it.
     */
    public void clearLastSlide() {
        // The shared flag is cleared as well, since it may still hold this slide's old position.
        lastSlide = false;
        BOOL_LAST_SLIDE = false;
    }

    /**
     * Shows once the tip that a swipe moves to the next or previous slide.
     */
    protected void showSwipeHandTipsDialog() {
        if (!swipeHandTipShown) {
            swipeHandTipShown = true;
            new AlertDialog.Builder(context).setMessage(R.string.swipe_hand_tip)
                    .setPositiveButton(R.string.ok, null).show();
        }
    }

    @Override
    protected void setUp(View view) {
    }

    @Override
    public void onErrorLong(String message) {
        // Long errors are shown the same way as short ones.
        onError(message);
    }
}
