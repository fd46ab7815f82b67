/*
 * Robolectric tests of the question slides of section "1". setUp opens the section list, filters()
 * taps Fundamentals to raise the filter dialog, and openFilter starts the SlidesActivity for one
 * filter and keeps its controller in slidesScreen. AsyncTasks wait in a paused executor, and the
 * RxJava io scheduler is swapped for trampoline. As a result, background work runs only inside
 * flush or in place on the calling thread. Each rating or bookmark is checked in two stores: the
 * sub-category views read by uiProgress, and the paged questions read by contentProgress.
 */
package com.mivavik.questionManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.mivavik.ldc.R;
import com.mivavik.ldc.data.db.model.questions.Question;
import com.mivavik.ldc.data.db.model.subCategoryItems.Progress;
import com.mivavik.ldc.data.db.model.subCategoryItems.SubCategoryView;
import com.mivavik.ldc.ui.bottom.DataProvider;
import com.mivavik.ldc.ui.purchases.PurchaseActivity;
import com.mivavik.questionManage.activities.DetailsActivity;
import com.mivavik.questionManage.activities.slideActivity.SlidesActivity;
import com.mivavik.questionManage.adapters.ChoicesAdapter;
import com.mivavik.questionManage.dialogFragments.TipBottomDialog;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * On the seed: section "1" lists 1.1 "Fundamentals" (1 mcq key a, 2 sata key a!b, 3 mcq
 * key a with a locked rationale: unanswered; 4 sata: know and bookmarked). AsyncTasks run when
 * flush() says; the io scheduler runs in place.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionsTest {

    /**
     * Every AsyncTask a screen starts lands here and waits until flush runs it.
     */
    private final PausedExecutorService background = new PausedExecutorService();
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<DetailsActivity> list;
    /**
     * Set by openFilter, so a test can drive the slides' lifecycle, as the ad test does by
     * destroying them.
     */
    private ActivityController<SlidesActivity> slidesScreen;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(background);
        // With trampoline, work subscribed on the io scheduler runs at once on the subscribing
        // thread, so database writes are done before the next assertion.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        list = Robolectric.buildActivity(DetailsActivity.class, DetailsActivity.getStartIntent(app, "1", "Questions", "Questions"))
                .setup().visible();
        // The category list loads through the paused executor, so it stays empty until this flush.
        flush();
    }

    @After
    public void tearDown() {
        // Restores the default Rx scheduler handlers so later tests get real schedulers.
        RxJavaPlugins.reset();
    }

    private void flush() {
        // Runs at least once. A result posted to the main looper can start a further task, such as
        // a reload after a write, so the loop repeats until nothing is queued. Idling 100 ms also
        // runs short delayed posts.
        do {
            background.runAll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        } while (background.hasQueuedTasks());
    }

    /** Taps Fundamentals and returns the filter dialog ("Unanswered (9)", ...). */
    private ListView filters() {
        RecyclerView rv = list.get().findViewById(R.id.rvQuestionCategories);
        rv.getChildAt(0).findViewById(R.id.llSubcategory).performClick();
        flush();
        // The newest AlertDialog holds the filters. The tests read position 0 as Unanswered, 2 as
        // Somewhat know and 4 as Bookmarked.
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    }

    private SlidesActivity openFilter(int filter) {
        filters().performItemClick(null, filter, filter);
        flush();
        // The click only records the intent on the list's shadow, so the slides are built here
        // from it and flushed to load their first page.
        slidesScreen = Robolectric.buildActivity(SlidesActivity.class, shadowOf(list.get()).getNextStartedActivity())
                .setup().visible();
        flush();
        return slidesScreen.get();
    }

    private static Fragment slide(SlidesActivity slides) {
        // The slides list is indexed like the view pager, so the current item gives the slide on
        // screen.
        return (Fragment) slides.slides.get(slides.binding.vpQuestions.getCurrentItem());
    }

    /**
     * Rows are child positions in the options RecyclerView. Several rows are tapped before one
     * submit for questions with more than one key.
     */
    private void answer(SlidesActivity slides, int... rows) {
        View front = slide(slides).getView();
        for (int row : rows) {
            ((RecyclerView) front.findViewById(R.id.rvOptions)).getChildAt(row).performClick();
        }
        front.findViewById(R.id.bSubmitAnswer).performClick();
        flush();
    }

    private void tap(SlidesActivity slides, int id) {
        slide(slides).getView().findViewById(id).performClick();
        flush();
    }

    private static boolean shown(SlidesActivity slides, int id) {
        return slide(slides).getView().findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The progress row of a Fundamentals question in the UI database. */
    private Progress uiProgress(String order) {
        // Returns the first progress row for category "1.1" with the given order, or null if none
        // matches.
        for (SubCategoryView view : DataProvider.getMainSubCategoryViews(app, "1"))
            for (Progress progress : view.getProgresses())
                if (progress.getCategoryId().equals("1.1") && progress.getOrder().equals(order))
                    return progress;
        return null;
    }

    /** The same in the CONTENT database, as the question pages read it. */
    private Progress contentProgress(String order) {
        // The content query filters by ranking, so the four rankings are tried in turn until the
        // question turns up; null if it is under none.
        for (String ranking : new String[]{"0", "1", "2", "3"})
            for (Question question : DataProvider.getAllQuestionsWithPagination(app, "1.1", null, "", ranking, "0"))
                if (question.getOrder().equals(order))
                    return question.getProgress();
        return null;
    }

    @Test
    public void questionIsAnsweredRatedReportedSharedAndItsLockedRationaleSellsTheApp() throws Exception {
        // Filter 0 is Unanswered. The counter reports all nine questions, though the first page
        // holds seven.
        SlidesActivity slides = openFilter(0);
        assertEquals("1 of 9", slides.binding.tvCount.getText().toString());

        answer(slides, 0);
        assertTrue(shown(slides, R.id.llAnswerCorrectView));
        // The tip sheet is posted with a delay; idling 1500 ms lets it be added to the slide's
        // child fragments.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNotNull(slide(slides).getChildFragmentManager().findFragmentByTag(TipBottomDialog.TAG));

        tap(slides, R.id.ivShareWhatsapp);
        // The share button starts an intent limited to one messaging app's package.
        Intent share = shadowOf(slides).getNextStartedActivity();
        assertEquals("com.whatsapp", share.getPackage());

        // The helper returns the report body: form-encoded pairs joined by '&' in no fixed order,
        // so the pairs are compared as a set. The space in the message is encoded as '+'.
        String kept = ContentScreens.reportToFeedbackServer(slide(slides), this::flush);
        assertEquals("Thank you: your report on question 1 of category 1.1 was received", ShadowToast.getTextOfLatestToast());
        assertTrue(kept, Arrays.asList(kept.trim().split("&")).containsAll(
                Arrays.asList("CategoryId=1.1", "OrderId=1", "Message=Typo+in+option+B")));

        // Know stores ranking "3" in both stores and moves the pager to the next slide.
        tap(slides, R.id.llKnow);
        assertEquals("3", uiProgress("1").getRanking());
        assertEquals("3", contentProgress("1").getRanking());
        assertEquals(1, slides.binding.vpQuestions.getCurrentItem());

        // Slide 2 is question 3, whose rationale is locked: answering shows the locked view, and
        // Unlock starts the purchase screen.
        slides.binding.vpQuestions.setCurrentItem(2);
        flush();
        answer(slides, 0);
        assertTrue(shown(slides, R.id.llExplanationsLockedView));
        tap(slides, R.id.bUnlockNow);
        assertEquals(PurchaseActivity.class.getName(), shadowOf(slides).getNextStartedActivity().getComponent().getClassName());
    }

    /** A filter's questions come seven to a page; reaching the last slide loads the next page. */
    @Test
    public void questionsArePagedSevenAtATime() {
        SlidesActivity slides = openFilter(0);
        assertEquals(7, slides.slides.size());
        // Index 6 is the last slide of the first page; reaching it loads the two questions left,
        // giving nine.
        slides.binding.vpQuestions.setCurrentItem(6);
        flush();
        assertEquals(9, slides.slides.size());
    }

    /** Every seventh slide asks for an ad; with none loaded, the wait for one ends with the screen. */
    @Test
    public void waitingForAnAdEndsWhenTheScreenIsLeft() {
        SlidesActivity slides = openFilter(0);
        for (int i = 1; i <= 7; i++) {
            // i % 2 alternates between slides 1 and 0, so seven loops make seven page changes
            // within the first page.
            slides.binding.vpQuestions.setCurrentItem(i % 2);
            flush();
        }
        slidesScreen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // After teardown and ten idle seconds, a next task time of zero means nothing is left
        // scheduled on the main looper.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    /** Single choice: the key's option. Several: exactly the key's options, no more, no fewer. */
    @Test
    public void answerIsCorrectOnlyWhenTheChosenOptionsAreTheKey() {
        SlidesActivity slides = openFilter(0);
        // Row 1 is option b, not the key. Don't know then moves on to question 2, whose key a!b is
        // matched by rows 0 and 1.
        answer(slides, 1);
        assertTrue(shown(slides, R.id.llAnswerIncorrectView));
        tap(slides, R.id.llDontKnow);

        answer(slides, 0, 1);
        assertTrue(shown(slides, R.id.llAnswerCorrectView));

        // Ranking "3" holds only question 4, so an adapter is built straight on it to test chosen
        // sets without the screen.
        Question sata = DataProvider.getAllQuestionsWithPagination(app, "1.1", null, "", "3", "0").get(0);
        ChoicesAdapter back = new ChoicesAdapter(app, false, false, true, sata);
        boolean[] passed = new boolean[1];
        back.setQuestionPassedListener(result -> passed[0] = result);
        // {0} and {0, 2} fall short of the key, while {0, 1, 2, 3} and {2, 3, 0, 4} each add an
        // option. {3, 0, 2} below matches the key out of order.
        int[][] wrong = {{0}, {0, 2}, {0, 1, 2, 3}, {2, 3, 0, 4}};
        for (int[] rows : wrong) {
            ArrayList<Integer> chosen = new ArrayList<>();
            for (int row : rows) chosen.add(row);
            back.setData(chosen, -1);
            assertFalse(passed[0]);
        }
        back.setData(new ArrayList<>(Arrays.asList(3, 0, 2)), -1);
        assertTrue(passed[0]);

        // the rating goes to the slide rated
        tap(slides, R.id.llKnow);
        // Don't know left question 1 at ranking "1"; Know then rates the slide shown, question 2,
        // with "3".
        assertEquals("1", slides.questions.get(0).getProgress().getRanking());
        assertEquals("3", slides.questions.get(1).getProgress().getRanking());
    }

    /** A rating moves the question to its filter in both tables; a bookmark toggles and adds it to Bookmarked. */
    @Test
    public void ratingAndBookmarkMoveTheQuestionBetweenFilters() {
        SlidesActivity slides = openFilter(0);
        tap(slides, R.id.ivBookmark);
        assertEquals("yes", slide(slides).getView().findViewById(R.id.ivBookmark).getTag());
        assertEquals("1", uiProgress("1").getBookmarked());
        assertEquals("1", contentProgress("1").getBookmarked());

        answer(slides, 0);
        // Somewhat know adds to the someWhatKnow count and stores ranking "2"; the bookmark set
        // earlier stays.
        tap(slides, R.id.llSomeWhatKnow);
        assertEquals(1f, slides.someWhatKnow, 0f);
        assertEquals("2", uiProgress("1").getRanking());
        assertEquals("2", contentProgress("1").getRanking());
        assertEquals("1", contentProgress("1").getBookmarked());

        // Pausing and resuming the list makes it reload its counts, which the flush lets finish.
        list.pause().resume();
        flush();
        ListView filters = filters();
        // Unanswered drops from nine to eight, and Bookmarked counts question 4 together with
        // question 1.
        assertEquals("Unanswered (8)", filters.getAdapter().getItem(0));
        assertEquals("Somewhat know (1)", filters.getAdapter().getItem(2));
        assertEquals("Bookmarked (2)", filters.getAdapter().getItem(4));
        // Closes this dialog; openFilter taps the row again and reads the newest dialog.
        ShadowDialog.getLatestDialog().dismiss();

        SlidesActivity somewhat = openFilter(2);
        // Only question 1 is in Somewhat know. Removing its bookmark writes "0" to both stores and
        // leaves its ranking as it was.
        assertEquals(1, somewhat.slides.size());
        tap(somewhat, R.id.ivBookmark);
        assertEquals("no", slide(somewhat).getView().findViewById(R.id.ivBookmark).getTag());
        assertEquals("0", uiProgress("1").getBookmarked());
        assertEquals("0", contentProgress("1").getBookmarked());
        assertEquals("2", contentProgress("1").getRanking());
    }
}
