/*
 * Launches SlidesActivity under Robolectric and checks the counters and warnings that its binding
 * shows. A quiz launch needs the static ResourceManager.quizzes filled from DataProvider
 * beforehand. After the looper runs, the test expects the single ProgressBar, not the
 * MultiProgressBar, to count the quiz's slides, and the remaining-time text to be visible. A
 * "More" launch with empty lists expands the no-items warning.
 */
package com.mivavik.questionManage.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.mivavik.ldc.ui.bottom.DataProvider;
import com.mivavik.questionManage.activities.slideActivity.SlidesActivity;
import com.mivavik.questionManage.utils.ResourceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SlidesActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aLiveQuizCountsItsSlidesOnTheSingleBarAndShowsTheTimer() {
        // This static field must be set before the activity is built, because the launch takes its
        // quiz from it. Nothing here clears it afterwards.
        ResourceManager.quizzes = DataProvider.getQuizzes(context, "2.1");
        SlidesActivity activity = Robolectric.buildActivity(SlidesActivity.class,
                SlidesActivity.getStartIntentQuiz(context, "Practice Quiz 1", "Quiz", "Quiz")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // "1 of 3" together with a max of 3 means the chosen quiz has three slides and the
        // activity opens on the first.
        assertEquals("1 of 3", activity.binding.tvCount.getText().toString());
        assertEquals(3, activity.binding.pbCount.getMax());
        assertEquals(View.VISIBLE, activity.binding.pbCount.getVisibility());
        assertEquals(View.GONE, activity.binding.mpbCount.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.tvRemainingQuizTime.getVisibility());
    }

    @Test
    public void noSlidesShowTheNoItemsWarning() {
        // The empty item lists and start position 0 give the activity no slides to show.
        SlidesActivity activity = Robolectric.buildActivity(SlidesActivity.class, SlidesActivity.getStartIntentMore(
                context, new ArrayList<>(), new ArrayList<>(), 0, "More", "More")).setup().get();

        assertTrue(activity.binding.elNoItemsWarning.isExpanded());
    }
}
