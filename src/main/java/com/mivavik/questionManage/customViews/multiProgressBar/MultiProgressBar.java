package com.mivavik.questionManage.customViews.multiProgressBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * A bar of coloured segments, drawn left to right in list order; each is its percentage of the
 * width. Segments are cut at the right edge, and the width the segments leave shows the
 * background.
 */
public class MultiProgressBar extends View {

    /**
     * Example: width 200 with 30% then 80%: the first spans 0 to 60, the second 60 to 200, as its
     * 220 is cut to the width. Any segment after the edge is reached has zero width.
     */
    private final Paint paint = new Paint();
    private ArrayList<ProgressItem> progressItems = new ArrayList<>();

    public MultiProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the segments to draw on the next invalidate(). */
    public void initData(ArrayList<ProgressItem> progressItems) {
        this.progressItems = progressItems;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = 0;
        for (ProgressItem item : progressItems) {
            float right = Math.min(getWidth(), left + getWidth() * item.progressItemPercentage / 100f);
            // The colour field is a resource id, resolved against the context on every draw.
            paint.setColor(ContextCompat.getColor(getContext(), item.color));
            canvas.drawRect(left, 0, right, getHeight(), paint);
            left = right;
        }
    }
}
