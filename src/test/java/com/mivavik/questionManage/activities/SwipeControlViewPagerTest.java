/*
 * Drives SwipeControlViewPager with synthetic touch drags to check that SwipeDirection limits
 * which way a swipe may change the page. setUp gives every test a three-page pager, measured and
 * laid out at 400 by 400 and placed on page 1, so both neighbours can be reached. swipe() sends
 * one full DOWN, MOVE and UP gesture, and each test sets the allowed direction before swiping in
 * both directions. The last test shows that blocking swipes still leaves setCurrentItem working.
 */
package com.mivavik.questionManage.activities;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.mivavik.questionManage.customViews.SwipeControlViewPager;
import com.mivavik.questionManage.customViews.SwipeControlViewPager.SwipeDirection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Three pages, starting on the middle one; a swipe to the left goes to the next page. */
@RunWith(RobolectricTestRunner.class)
public class SwipeControlViewPagerTest {

    private SwipeControlViewPager pager;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        pager = new SwipeControlViewPager(activity, null);
        // Each page is a bare View added to the container. Because instantiateItem returns that
        // view itself, isViewFromObject can compare by identity.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // The pager is attached to the activity and given a fixed 400 pixel size so that it has a
        // page width. Drags are judged against that width.
        activity.setContentView(pager);
        int size = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        pager.measure(size, size);
        pager.layout(0, 0, 400, 400);
        // Passing false jumps to page 1 without a scroll animation, so the tests start there at
        // once.
        pager.setCurrentItem(1, false);
    }

    /**
     * This is one drag at y = 200: DOWN at fromX, five MOVEs 10 ms apart, then UP at 60 ms. For
     * 350 to 50 the moves land at 290, 230, 170, 110 and 50, a 300 pixel drag that covers most of
     * the 400 pixel page.
     */
    private void swipe(float fromX, float toX) {
        long start = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        for (int i = 1; i <= 5; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 10, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 5, 200, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(start, start + 60, MotionEvent.ACTION_UP, toX, 200, 0));
    }

    @Test
    public void leftLetsSwipesGoOnlyToThePreviousPage() {
        // With LEFT, the right-to-left drag that would move on to page 2 is ignored and the page
        // stays 1, while the left-to-right drag reaches page 0.
        pager.setAllowedSwipeDirection(SwipeDirection.LEFT);
        swipe(350, 50);
        assertEquals(1, pager.getCurrentItem());
        swipe(50, 350);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void rightLetsSwipesGoOnlyToTheNextPage() {
        // RIGHT is the mirror case: the drag back toward page 0 is ignored, and the right-to-left
        // drag goes on to page 2.
        pager.setAllowedSwipeDirection(SwipeDirection.RIGHT);
        swipe(50, 350);
        assertEquals(1, pager.getCurrentItem());
        swipe(350, 50);
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void noneStopsSwipesButNotSetCurrentItem() {
        // NONE ignores both drags, yet a direct setCurrentItem call still changes the page.
        pager.setAllowedSwipeDirection(SwipeDirection.NONE);
        swipe(350, 50);
        swipe(50, 350);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2, false);
        assertEquals(2, pager.getCurrentItem());
    }
}
