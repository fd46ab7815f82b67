package com.mivavik.questionManage.customViews.multiProgressBar;

/**
 * One segment of a MultiProgressBar: its share of the bar's width in percent and its colour, a
 * colour resource id (e.g. R.color.accent_two).
 */
public class ProgressItem {
    /**
     * Percent of the bar's width, so 25 takes a quarter.
     */
    public float progressItemPercentage;
    public int color;
}
