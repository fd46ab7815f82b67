/*
 * Checks under Robolectric where each ChooserActivity button leads. Questions and Terminology
 * start DetailsActivity and SlidesActivity, each carrying its own requestType extra, and Search
 * starts nothing and shows a toast. The order of the clicks matters, because each check reads the
 * next queued start intent.
 */
package com.mivavik.questionManage.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mivavik.ldc.R;
import com.mivavik.questionManage.activities.slideActivity.SlidesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChooserActivityTest {

    @Test
    public void buttonsOpenTheScreenOfTheirTypeAndSearchIsUnderDevelopment() {
        // setup() runs the activity through its create, start and resume steps, so the buttons are
        // inflated and performClick reaches their listeners.
        ChooserActivity chooser = Robolectric.buildActivity(ChooserActivity.class).setup().get();

        chooser.findViewById(R.id.bQuestion).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so the next read sees
        // only what the next click starts.
        Intent details = shadowOf(chooser).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Questions", details.getStringExtra("requestType"));

        chooser.findViewById(R.id.bTerminology).performClick();
        Intent slides = shadowOf(chooser).getNextStartedActivity();
        assertEquals(SlidesActivity.class.getName(), slides.getComponent().getClassName());
        assertEquals("Terminology", slides.getStringExtra("requestType"));

        chooser.findViewById(R.id.bSearch).performClick();
        // This is null because the two earlier intents were already taken off the queue and the
        // Search click added none.
        assertNull(shadowOf(chooser).getNextStartedActivity());
        assertEquals("Under Development", ShadowToast.getTextOfLatestToast());
    }
}
