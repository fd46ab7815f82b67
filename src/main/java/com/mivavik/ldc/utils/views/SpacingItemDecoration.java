/*
 * Adds gaps between the cells of a RecyclerView grid by setting each item's offsets from its
 * column index, position modulo spanCount. With includeEdge, the outer columns also get full
 * spacing on their outside edges, the first row gets a top gap and every item gets a bottom gap.
 * Without it, only the inner gaps are set and every row after the first gets a top gap.
 */
package com.mivavik.ldc.utils.views;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacingPx;
    private boolean includeEdge;
    private int spanCount;

    public SpacingItemDecoration(int spanCount, int spacingPx, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacingPx = spacingPx;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);
        int spanIndex = position % spanCount;

        if (includeEdge) {
            // Left plus right summed over neighbouring columns always equals spacingPx: with
            // spanCount 3 and spacingPx 30, index 0 gets left 30 and right 10, and index 1 gets
            // left 20, so the gap between them is 10 + 20 = 30.
            outRect.left = spacingPx - spanIndex * spacingPx / spanCount;
            outRect.right = (spanIndex + 1) * spacingPx / spanCount;

            if (position < spanCount) {
                outRect.top = spacingPx;
            }
            outRect.bottom = spacingPx;
        } else {
            outRect.left = spanIndex * spacingPx / spanCount;
            outRect.right = spacingPx - (spanIndex + 1) * spacingPx / spanCount;

            if (position >= spanCount) {
                outRect.top = spacingPx;
            }
        }

    }
}
