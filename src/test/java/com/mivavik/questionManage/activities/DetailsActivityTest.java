/*
 * Launches DetailsActivity with one start intent per request type and checks which fragment class
 * ends up in R.id.flContainer. Each launch goes through hosted(), which builds and sets up a fresh
 * activity and then lets the main looper run before reading the container. Some request types
 * first need the static ResourceManager.lastSelectedSubCategoryViews filled from DataProvider, so
 * the launch can find its sub-category views. An unknown type leaves the container empty and shows
 * a toast instead.
 */
package com.mivavik.questionManage.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.mivavik.ldc.R;
import com.mivavik.ldc.ui.bottom.DataProvider;
import com.mivavik.questionManage.fragments.HelpDetailsFragment;
import com.mivavik.questionManage.fragments.MultimediaDetailsFragment;
import com.mivavik.questionManage.fragments.dictionary.DictionarySubcategoriesFragment;
import com.mivavik.questionManage.fragments.questionsDetailsFragment.QuestionDetailsFragment;
import com.mivavik.questionManage.fragments.quizDetailsFragment.QuizDetailsOptimizedFragment;
import com.mivavik.questionManage.utils.ResourceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The request type picks the fragment of flContainer (ids as in the seeded databases). */
@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The main looper is idled before the lookup so that posted work, such as a fragment
     * transaction committed during setup, has run. findFragmentById returns null when nothing was
     * added to flContainer.
     */
    private static Fragment hosted(Intent intent) {
        DetailsActivity activity = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.flContainer);
    }

    @Test
    public void eachRequestTypeHostsItsFragment() {
        // This static field is shared state: it must be set before the launch that reads it, and
        // nothing here resets it, so it stays set for whatever runs later in the same process.
        ResourceManager.lastSelectedSubCategoryViews = DataProvider.getMainSubCategoryViews(context, "1");
        assertEquals(QuestionDetailsFragment.class, hosted(
                DetailsActivity.getStartIntentWithSubCategoryViews(context, "Questions", "Questions")).getClass());

        ResourceManager.lastSelectedSubCategoryViews = DataProvider.getMainSubCategoryViews(context, "8");
        assertEquals(HelpDetailsFragment.class, hosted(
                DetailsActivity.getStartIntentWithSubCategoryViews(context, "Resources", "Help")).getClass());

        // The quiz and multimedia launches pass their data in the intent itself, so no static
        // state is set beforehand.
        assertEquals(QuizDetailsOptimizedFragment.class, hosted(
                DetailsActivity.getStartIntentQuiz(context, "Quiz Sets", "2.2", "expand", "Quiz")).getClass());

        assertEquals(MultimediaDetailsFragment.class, hosted(DetailsActivity.getStartIntentWithMainCategories(
                context, DataProvider.getMainCategories(context, "7"), "Multimedia", "Multimedia")).getClass());

        assertEquals(DictionarySubcategoriesFragment.class, hosted(
                DetailsActivity.getStartIntentForExpand(context, "6.2", "Lab Terms", "Dictionary")).getClass());
    }

    @Test
    public void unknownRequestTypeShowsNothingToShow() {
        // An unknown request type adds no fragment, so hosted() returns null, and the activity
        // reports the empty case only through the toast.
        assertNull(hosted(DetailsActivity.getStartIntent(context, "1", "Title", "Unknown")));
        assertEquals("Nothing to show here...", ShadowToast.getTextOfLatestToast());
    }
}
