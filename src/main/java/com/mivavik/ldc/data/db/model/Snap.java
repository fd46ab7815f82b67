package com.mivavik.ldc.data.db.model;

import java.util.List;

/**
 * One section of the Home tab: a heading with its categories. The gravity picks the row style
 * in SnapAdapter.
 */
public class Snap {

    private final int gravity;
    private final String text;
    private final String subHeading;
    private final String total;
    private final List<MainCategory> apps;

    /**
     * Fields are final, so only the list's contents can change after construction.
     */
    public Snap(int gravity, String text, String subHeading, String total, List<MainCategory> apps) {
        this.gravity = gravity;
        this.text = text;
        this.subHeading = subHeading;
        this.total = total;
        // The list is stored as passed, not copied, so later changes by the caller show through.
        this.apps = apps;
    }

    public int getGravity() {
        return gravity;
    }

    public String getText() {
        return text;
    }

    public String getSubHeading() {
        return subHeading;
    }

    public String getTotal() {
        return total;
    }

    public List<MainCategory> getApps() {
        return apps;
    }
}
