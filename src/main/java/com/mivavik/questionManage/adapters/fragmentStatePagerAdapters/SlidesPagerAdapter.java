package com.mivavik.questionManage.adapters.fragmentStatePagerAdapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.mivavik.questionManage.fragments.slideFragments.baseFragment.BaseSlideFragment;

import java.util.ArrayList;

/**
 * Pages through the given slides. The list is kept, not copied: slides the caller appends show
 * after notifyDataSetChanged().
 */
public class SlidesPagerAdapter extends FragmentStatePagerAdapter {

    private final ArrayList<? extends BaseSlideFragment> slides;

    private BaseSlideFragment primary;

    public SlidesPagerAdapter(FragmentManager fragmentManager, ArrayList<? extends BaseSlideFragment> slides) {
        super(fragmentManager);
        this.slides = slides;
    }

    @Override
    public Fragment getItem(int position) {
        BaseSlideFragment slide = slides.get(position);
        // Example: with 3 slides, position 0 is first and 2 is last; a single slide is both.
        slide.setSlidePosition(position == 0, position == slides.size() - 1);
        return slide;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Remembered so finishUpdate can reapply the on-screen slide's flags.
        primary = (BaseSlideFragment) object;
    }

    /** The slides made meanwhile set the shared flags; the slide on screen sets them back. */
    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
        // Null until the pager sets its first primary page.
        if (primary != null) {
            primary.applySlidePosition();
        }
    }

    @Override
    public int getCount() {
        return slides.size();
    }
}
