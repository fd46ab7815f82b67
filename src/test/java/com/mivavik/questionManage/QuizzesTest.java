/*
 * Robolectric tests of timed quiz sets. quizList opens the Quiz section list, tapRow taps a set
 * row, and slides builds the SlidesActivity from the captured intent. startQuiz skips the list by
 * loading ResourceManager.quizzes first. Answers are submitted slide by slide and read back
 * through DataProvider.getQuizzes, so checks see what was stored rather than what the screen
 * shows. setProgress writes progress rows straight into the database file to put sets into a
 * chosen state before their status is read.
 */
package com.mivavik.questionManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivavik.ldc.NCLEXApp;
import com.mivavik.ldc.R;
import com.mivavik.ldc.data.db.model.MainCategory;
import com.mivavik.ldc.data.db.model.questions.Quiz;
import com.mivavik.ldc.ui.bottom.DataProvider;
import com.mivavik.questionManage.activities.DetailsActivity;
import com.mivavik.questionManage.activities.slideActivity.SlidesActivity;
import com.mivavik.questionManage.dialogFragments.ShouldStartOverQuizDialog;
import com.mivavik.questionManage.fragments.quizDetailsFragment.QuizDetailsFragment;
import com.mivavik.questionManage.utils.ResourceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * On the seed: quiz "2.1" (mcq key c, sata key a!c, mcq key b), sets "2.2.1" and "2.2.2" (key a!b!d
 * second) under "2.2". AsyncTasks wait in a paused executor until flush(), as a busy device would
 * run them after the main thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class QuizzesTest {

    /**
     * Filled by every AsyncTask the screens start; nothing in it runs until flush.
     */
    private final PausedExecutorService background = new PausedExecutorService();

    @Before
    public void pauseAsyncTasks() {
        // Installed before each test so that even the first list load waits for flush.
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    private void flush() {
        // Repeats until the executor is empty, since a finished task's main-thread result can
        // queue another; each pass idles the looper 100 ms.
        do {
            background.runAll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        } while (background.hasQueuedTasks());
    }

    /** The Quiz section's list, as "view all" opens it; rows: 2.1 then 2.2. */
    private DetailsActivity quizList(String parentId, String tableName) {
        // With "2" and "maincategory", the rows are sets 2.1 and 2.2; with "2.2" and "expand",
        // they are the sets inside 2.2.
        Intent intent = DetailsActivity.getStartIntentQuiz(RuntimeEnvironment.getApplication(), "Quiz", parentId, tableName, "Quiz");
        DetailsActivity activity = Robolectric.buildActivity(DetailsActivity.class, intent).setup().visible().get();
        flush();
        return activity;
    }

    private void tapRow(DetailsActivity list, int row) {
        RecyclerView rv = list.findViewById(R.id.rvQuizSets);
        // A set never started opens its slides at once. One already under way shows the start-over
        // dialog instead, which later tests rely on.
        rv.getChildAt(row).findViewById(R.id.llSubcategory).performClick();
        flush();
    }

    private ActivityController<SlidesActivity> slides(Intent intent) {
        ActivityController<SlidesActivity> controller = Robolectric.buildActivity(SlidesActivity.class, intent).setup().visible();
        flush();
        return controller;
    }

    /** Starts a set as Adapter does for a set never started. */
    private ActivityController<SlidesActivity> startQuiz(String categoryId) {
        // The slides take the set from this static field, so it is loaded before the screen is
        // built.
        ResourceManager.quizzes = DataProvider.getQuizzes(RuntimeEnvironment.getApplication(), categoryId);
        return slides(SlidesActivity.getStartIntentQuiz(RuntimeEnvironment.getApplication(), "Quiz", "Quiz", "Quiz"));
    }

    /** Taps the option rows (0 = a) of a slide's front face, then submit. */
    private void answer(SlidesActivity activity, int slide, int... rows) {
        // Looked up inside the front face so that the back face's views are not matched.
        View front = ((Fragment) activity.slides.get(slide)).getView().findViewById(R.id.frontLayout);
        RecyclerView options = front.findViewById(R.id.rvOptions);
        for (int row : rows) {
            options.getChildAt(row).performClick();
        }
        front.findViewById(R.id.bSubmitAnswer).performClick();
        flush();
    }

    private void leave(ActivityController<SlidesActivity> controller) {
        // Full teardown runs the save made on leaving, and the flush lets its database write
        // finish before the test reads it.
        controller.pause().stop().destroy();
        flush();
    }

    private static Quiz saved(String categoryId, int index) {
        // Reads the set from the database again on each call, so the result reflects the last
        // save.
        return DataProvider.getQuizzes(RuntimeEnvironment.getApplication(), categoryId).get(index);
    }

    private static String texts(View view) {
        // Hidden subtrees give an empty string, so only visible text is matched. For example, a
        // visible row holding "COMPLETED" beside a gone label adds just "COMPLETED|".
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder texts = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "|" : "");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    private void tapDialog(DetailsActivity list, String tag, int button) {
        // The dialog is shown from QuizDetailsFragment, so it is found in that fragment's child
        // manager.
        Fragment fragment = list.getSupportFragmentManager().findFragmentByTag(QuizDetailsFragment.TAG);
        DialogFragment dialog = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag(tag);
        dialog.getView().findViewById(button).performClick();
        flush();
    }

    @Test
    public void quizIsAnsweredOneByOneSavedAndReviewed() throws Exception {
        DetailsActivity list = quizList("2", "maincategory");
        // Row 0 is set 2.1, never started, so the tap starts its slides directly.
        tapRow(list, 0);
        Intent start = shadowOf(list).getNextStartedActivity();
        ActivityController<SlidesActivity> controller = slides(start);
        SlidesActivity quiz = controller.get();
        assertEquals(View.VISIBLE, quiz.binding.tvRemainingQuizTime.getVisibility());

        // Row 2 is option c, the key of quiz 1. Submitting moves on to slide 1 and stores
        // attempted, correct and the answer "c".
        answer(quiz, 0, 2);
        assertEquals(1, quiz.binding.vpQuestions.getCurrentItem());
        assertEquals("1", saved("2.1", 0).getAttempted());
        assertEquals("1", saved("2.1", 0).getAnsweredCorrect());
        assertEquals("c", saved("2.1", 0).getUsersAnsweres());
        String kept = ContentScreens.reportToFeedbackServer((Fragment) quiz.slides.get(0), this::flush);
        assertEquals("Thank you: your report on question 1 of category 2.1 was received", ShadowToast.getTextOfLatestToast());
        assertTrue(kept, Arrays.asList(kept.trim().split("&")).containsAll(Arrays.asList("CategoryId=2.1", "OrderId=1")));

        // The labels chosen for the second quiz are stored joined by '!'. Answering the last quiz
        // starts the review instead of another slide.
        answer(quiz, 1, 0, 2);
        assertEquals("a!c", saved("2.1", 1).getUsersAnsweres());
        answer(quiz, 2, 1);
        Intent review = shadowOf(quiz).getNextStartedActivity();
        assertEquals("QuizReview", review.getStringExtra("requestType"));
        leave(controller);

        Activity result = Robolectric.buildActivity(DetailsActivity.class, review).setup().visible().get();
        flush();
        // All three answers matched their keys, so the review reads "3/3 Correct". Sharing wraps
        // the text intent in a chooser, whose EXTRA_INTENT is opened here.
        assertTrue(texts(result.getWindow().getDecorView()).contains("3/3 Correct"));
        result.findViewById(R.id.bShareQuizResult).performClick();
        Intent share = shadowOf(result).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("3/3"));
    }

    /** The sata key lists labels joined by '!': the chosen set must equal it, in any order. */
    @Test
    public void answerWithSeveralKeysMustMatchAllOfThem() {
        // Each case is category, the expected answeredCorrect of its second quiz, then the option
        // rows to tap. For 2.1 (key a!c), rows 2,0 give "1", while row 0 alone and rows 0,1,2 give
        // "0". For 2.2.2 (key a!b!d), rows 0,1,3 give "1" and rows 0,1 give "0".
        String[][] cases = {{"2.1", "1", "2", "0"}, {"2.1", "0", "0"}, {"2.1", "0", "0", "1", "2"},
                {"2.2.2", "1", "0", "1", "3"}, {"2.2.2", "0", "0", "1"}};
        for (String[] c : cases) {
            // Clears the set's progress so each case starts afresh.
            DataProvider.updatedAllQuizProgress(RuntimeEnvironment.getApplication(), c[0]);
            flush();
            ActivityController<SlidesActivity> controller = startQuiz(c[0]);
            // Slide 0 is answered first so the pager reaches slide 1.
            answer(controller.get(), 0, 0);
            int[] rows = new int[c.length - 2];
            for (int i = 0; i < rows.length; i++) {
                rows[i] = Integer.parseInt(c[i + 2]);
            }
            answer(controller.get(), 1, rows);
            leave(controller);
            assertEquals(String.join(",", c), c[1], saved(c[0], 1).getAnsweredCorrect());
        }
    }

    @Test
    public void statusOfQuizSetsFollowsTheirProgressRows() {
        // Per row of a set: Bookmark (the user time), Attempted.
        setProgress("2.2.1", "0", "0", "0", "0");
        // Both rows zero read NOT-STARTED; time on the first row with nothing attempted reads
        // IN-PROGRESS.
        setProgress("2.2.2", "90", "0", "0", "0");
        assertEquals("NOT-STARTED IN-PROGRESS", statuses());

        // With these rows, 2.2.1 reads COMPLETED though its second row is not attempted, and
        // 2.2.2, whose second row holds time -1, reads OUT-OF-TIME.
        setProgress("2.2.1", "100", "1", "0", "0");
        setProgress("2.2.2", "80", "1", "-1", "0");
        assertEquals("COMPLETED OUT-OF-TIME", statuses());
        // The list screen shows the same statuses as visible text.
        String shown = texts(quizList("2.2", "expand").findViewById(R.id.rvQuizSets));
        assertTrue(shown, shown.contains("COMPLETED") && shown.contains("OUT-OF-TIME"));
    }

    private static void setProgress(String categoryId, String time1, String attempted1, String time2, String attempted2) {
        // Writes through the database file behind NCLEXApp.file, bypassing DataProvider, and
        // closes it after both updates.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(NCLEXApp.file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // `Order` is quoted because ORDER is an SQL keyword; only quiz rows of the given category
        // and order change.
        String update = "UPDATE progress SET Bookmark = ?, Attempted = ? WHERE TableName = 'quiz' AND CategoryId = ? AND `Order` = ?";
        db.execSQL(update, new Object[]{time1, attempted1, categoryId, "1"});
        db.execSQL(update, new Object[]{time2, attempted2, categoryId, "2"});
        db.close();
    }

    private String statuses() {
        StringBuilder statuses = new StringBuilder();
        // The task hands the sets to the callback, where each description holds the status. It
        // runs only in flush, so the builder is filled before the return.
        new DataProvider.GetQuizSubCategoriesAsync(RuntimeEnvironment.getApplication(), "2.2", "expand", (ArrayList<MainCategory> sets) -> {
            for (MainCategory set : sets) {
                statuses.append(statuses.length() > 0 ? " " : "").append(set.getDescription());
            }
        }).execute();
        flush();
        return statuses.toString();
    }

    /** The set's countdown is the sum of its timers (3 x 60 s); leaving keeps what is left. */
    @Test
    public void timerIsKeptOnLeavingAndRunningOutOpensTheReview() {
        ActivityController<SlidesActivity> controller = startQuiz("2.1");
        // The countdown starts at 180 s, three timers of 60 s each; the lower bound allows for
        // seconds passed during setup.
        assertTrue(controller.get().remainingTime <= 180 && controller.get().remainingTime > 175);
        // Idling the main looper for ten seconds drives the countdown, so at most 170 s remain.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        long left = controller.get().remainingTime;
        assertTrue(left <= 170);
        leave(controller);
        // Leaving stores the seconds left, as text, in the first quiz's user time.
        assertEquals(String.valueOf(left), saved("2.1", 0).getUserTime());

        DetailsActivity list = quizList("2", "maincategory");
        tapRow(list, 0);
        // The set is now under way, so the tap shows the start-over dialog. Continue resumes with
        // the stored time, allowing two seconds for setup.
        tapDialog(list, ShouldStartOverQuizDialog.TAG, R.id.bQuizContinue);
        controller = slides(shadowOf(list).getNextStartedActivity());
        assertTrue(controller.get().remainingTime <= left && controller.get().remainingTime >= left - 2);

        answer(controller.get(), 0, 2);
        // Idling past the time left runs the countdown out: it stops at -1 and the screen
        // finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(left + 2));
        assertEquals(-1, controller.get().remainingTime);
        assertTrue(controller.get().isFinishing());
        // The toast and the review intent are read after teardown; the last flush lets the save
        // queued on leaving run.
        controller.pause().stop().destroy();
        assertEquals("You are out of time", ShadowToast.getTextOfLatestToast());
        assertEquals("QuizReview", shadowOf(controller.get()).getNextStartedActivity().getStringExtra("requestType"));
        flush();
    }

    @Test
    public void leftSetContinuesAtItsFirstUnansweredQuizOrStartsOverCleared() {
        ActivityController<SlidesActivity> controller = startQuiz("2.1");
        answer(controller.get(), 0, 2);
        leave(controller);
        // the answered quiz stays answered; the time left is kept on the quiz the set goes on with
        assertEquals("1", saved("2.1", 0).getAttempted());
        assertNotEquals("0", saved("2.1", 1).getUserTime());

        DetailsActivity list = quizList("2", "maincategory");
        tapRow(list, 0);
        tapDialog(list, ShouldStartOverQuizDialog.TAG, R.id.bQuizContinue);
        Intent resume = shadowOf(list).getNextStartedActivity();
        // Continue starts at position 1, the first unanswered quiz, and not in review mode.
        assertEquals(1, resume.getIntExtra("selectedPosition", -1));
        assertFalse(resume.getBooleanExtra(SlidesActivity.FLAG_FOR_REVIEW, true));

        tapRow(list, 0);
        // Start over resets every quiz of the set in ResourceManager.quizzes to answer "z", time
        // "0" and attempted "0" before the slides start.
        tapDialog(list, ShouldStartOverQuizDialog.TAG, R.id.bQuizStartOver);
        assertEquals(SlidesActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        for (Quiz quiz : ResourceManager.quizzes) {
            assertEquals("z", quiz.getUsersAnsweres());
            assertEquals("0", quiz.getUserTime());
            assertEquals("0", quiz.getAttempted());
        }
    }
}
