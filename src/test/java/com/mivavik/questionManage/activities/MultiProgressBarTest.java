/*
 * Draws a MultiProgressBar into a 200 by 10 bitmap and checks single pixels of its middle row.
 * This shows how each ProgressItem's percentage becomes a horizontal segment in its colour.
 * Segments are laid one after another from the left, and the width they don't cover stays
 * unpainted.
 */
package com.mivavik.questionManage.activities;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.mivavik.ldc.R;
import com.mivavik.questionManage.customViews.multiProgressBar.MultiProgressBar;
import com.mivavik.questionManage.customViews.multiProgressBar.ProgressItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MultiProgressBarTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static ProgressItem item(float percentage, int color) {
        ProgressItem item = new ProgressItem();
        item.progressItemPercentage = percentage;
        item.color = color;
        return item;
    }

    /** Draws a 200 x 10 bar and returns the colour of each pixel of its middle row. */
    private int[] drawn(ProgressItem... items) {
        // Measured and laid out at exactly 200 by 10 pixels, so a percentage maps to pixels as
        // percentage * 2.
        MultiProgressBar bar = new MultiProgressBar(context, null);
        ArrayList<ProgressItem> list = new ArrayList<>();
        for (ProgressItem item : items) {
            list.add(item);
        }
        bar.initData(list);
        bar.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 200, 10);
        Bitmap bitmap = Bitmap.createBitmap(200, 10, Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(bitmap));
        int[] row = new int[200];
        // This reads the 200 pixels of row y = 5, the middle of the 10-pixel-high bitmap, into
        // row.
        bitmap.getPixels(row, 0, 200, 0, 5, 200, 1);
        return row;
    }

    private int color(int id) {
        // This turns a colour resource id into the ARGB int that the bitmap pixels are compared
        // with.
        return ContextCompat.getColor(context, id);
    }

    @Test
    public void segmentsFollowEachOtherByTheirShareAndStopAtTheEnd() {
        // With 25 percent of 200 the first segment spans pixels 0 to 49, and 50 percent gives
        // pixels 50 to 149. The white item asks for 100 percent, or 200 pixels, but only 50
        // remain, so it covers 150 to 199 and is clipped at the bar's end.
        int[] row = drawn(item(25, R.color.accent_two), item(50, R.color.accent_four), item(100, R.color.white));
        assertEquals(color(R.color.accent_two), row[0]);
        assertEquals(color(R.color.accent_two), row[49]);
        assertEquals(color(R.color.accent_four), row[50]);
        assertEquals(color(R.color.accent_four), row[149]);
        assertEquals(color(R.color.white), row[150]);
        assertEquals(color(R.color.white), row[199]);
    }

    @Test
    public void theWidthTheSegmentsLeaveIsNotPainted() {
        // The 25 percent item ends at pixel 49, and the 0 percent white item paints nothing.
        // Pixels 50 to 199 therefore keep the new bitmap's all-zero, transparent value.
        int[] row = drawn(item(25, R.color.accent_five), item(0, R.color.white));
        assertEquals(color(R.color.accent_five), row[49]);
        assertEquals(0, row[50]);
        assertEquals(0, row[199]);
    }
}
