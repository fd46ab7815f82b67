/*
 * Draws a divider in the secondary text colour below every visible row of a RecyclerView.
 * getItemOffsets reserves a band under each row and onDraw paints exactly that band, so both rely
 * on the same height.
 */
package com.mivavik.ldc.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivavik.ldc.R;

/**
 * A thin line under every row of a vertical list.
 */
public class RecyclerViewListDivider extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;

    public RecyclerViewListDivider(Context context) {
        paint.setColor(ContextCompat.getColor(context, R.color.text_secondary));
        // About one dp in pixels and never below 1. For example, density 2.625 rounds to 3 px,
        // while a density under 0.5 rounds to 0 and is raised to 1.
        height = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Applied to every row including the last, so the list ends with a gap of the same height.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The band spans the parent's width minus its horizontal padding, from the row's
            // bottom edge down by height.
            canvas.drawRect(parent.getPaddingLeft(), child.getBottom(),
                    parent.getWidth() - parent.getPaddingRight(), child.getBottom() + height, paint);
        }
    }
}
