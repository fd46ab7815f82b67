package com.mivavik.ldc.utils.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.mivavik.ldc.R;

/**
 * Image view whose height follows its width by a ratio, 16:9 unless XML attributes override it.
 */
public class HeaderView extends AppCompatImageView {
    private int mWidthRatio;
    private int mHeightRatio;

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Index 1 is read as the width part and index 0 as the height part of the ratio.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HeaderView);
        try {
            mWidthRatio = a.getInteger(1, 16);
            mHeightRatio = a.getInteger(0, 9);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Integer division runs before the multiply, so the remainder is dropped: 100 / 16 * 9
        // gives 54, not 56.25. A zero width ratio throws ArithmeticException.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        double hi = width / mWidthRatio * mHeightRatio;

        setMeasuredDimension(width, Double.valueOf(hi).intValue());
    }

    public void setRatio(int width, int height) {
        this.mWidthRatio = width;
        this.mHeightRatio = height;

        // Sets the size from the last measured width straight away, and asks for a new layout
        // pass so that the parent places the view at that size.
        double hi = getMeasuredWidth() / mWidthRatio * mHeightRatio;

        setMeasuredDimension(getMeasuredWidth(), Double.valueOf(hi).intValue());
        requestLayout();
    }

}
