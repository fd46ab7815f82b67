package com.mivavik.questionManage;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mivavik.ldc.R;
import com.mivavik.ldc.ui.bottom.DataProvider;
import com.mivavik.questionManage.activities.DetailsActivity;
import com.mivavik.questionManage.activities.slideActivity.SlidesActivity;
import com.mivavik.questionManage.data.preferences.AppPreferences;
import com.mivavik.questionManage.dialogFragments.ReportMistakeDialog;
import com.mivavik.questionManage.utils.ResourceManager;

import feedback.FeedbackServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** Drives the content screens as a user would: start, find a text, tap it, follow the next screen. */
final class ContentScreens {

    private ContentScreens() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** AsyncTasks run their background step at once; their results arrive on idle(). */
    static void runTasksInline() {
        // The background step runs on the calling thread when the task is executed; the
        // post-execute step is still posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // visible() attaches and lays out the window, so list rows exist; idle() then delivers the
        // results that were posted during setup.
        T activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        idle();
        return activity;
    }

    /** A section's "view all" on Home, for the sections listed through sub-category views. */
    static DetailsActivity openFromHome(String sectionId, String title, String type) {
        // The start intent carries only the title and type, so the section's sub-category views
        // are passed through this static field, which must be set before the screen starts.
        ResourceManager.lastSelectedSubCategoryViews = DataProvider.getMainSubCategoryViews(app(), sectionId);
        return start(DetailsActivity.class, DetailsActivity.getStartIntentWithSubCategoryViews(app(), title, type));
    }

    /** Taps the shown text and starts the screen that opens. */
    static Activity open(Activity from, String text) {
        tap(from, text);
        return follow(from);
    }

    /** Starts the activity the given one started last. */
    static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails with the source screen named, instead of a null pointer further on.
        assertNotNull("no screen was opened from " + from, next);
        try {
            // asSubclass throws if the started component is not an Activity.
            return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The shown view whose text is the given one, or null. */
    static TextView findText(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree, so texts inside hidden containers
        // are never matched.
        if (view.getVisibility() != View.VISIBLE)
            return null;
        // contentEquals compares characters, so styled or spanned text still matches plain text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
            return (TextView) view;
        // Depth-first in child order: the first match wins when the text appears more than once.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /** The first view of the given type under view. */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view))
            return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    static TextView findText(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }

    /** Taps the shown text, or the nearest view around it that takes taps. */
    static void tap(Activity activity, String text) {
        View view = findText(activity, text);
        assertNotNull("'" + text + "' is not shown", view);
        // The text, or one of its ancestors, must have a click listener; taps on child views do
        // not reach the parent's listener.
        while (!view.hasOnClickListeners())
            view = (View) view.getParent();
        view.performClick();
        idle();
    }

    static void tap(View view) {
        view.performClick();
        idle();
    }

    /** The slide the pager shows. */
    static Fragment currentSlide(SlidesActivity slides) {
        ViewPager pager = slides.binding.vpQuestions;
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    static View slideRoot(SlidesActivity slides) {
        return currentSlide(slides).getView();
    }

    static View slideView(SlidesActivity slides, int id) {
        return slideRoot(slides).findViewById(id);
    }

    static String slideText(SlidesActivity slides, int id) {
        return ((TextView) slideView(slides, id)).getText().toString();
    }

    /**
     * Reports "Typo in option B" from the slide through its dialog, with the report setting pointing
     * at a running feedback stand-in; waits for the answer's toast and returns the reports the
     * stand-in kept.
     */
    static String reportToFeedbackServer(Fragment slide, Runnable flush) throws Exception {
        Path reports = Files.createTempFile("feedback-reports", ".txt");
        FeedbackServer server = new FeedbackServer(0, reports);
        AppPreferences.from(app()).setReportUrl(server.url());
        try {
            slide.getView().findViewById(R.id.flReport).performClick();
            // Lets the dialog be committed, so it can be found by tag.
            flush.run();
            ReportMistakeDialog dialog = (ReportMistakeDialog) slide.getChildFragmentManager().findFragmentByTag(ReportMistakeDialog.TAG);
            ((EditText) dialog.getView().findViewById(R.id.etReportMessage)).setText("Typo in option B");
            // Counted before sending, so the loop waits for a new toast and not an older one.
            int toasts = ShadowToast.shownToastCount();
            dialog.getView().findViewById(R.id.bReportSend).performClick();
            // Waits at most 100 × 50 ms = 5 s, flushing each time so the answer posted back can
            // show its toast; if no toast appears, the loop ends and the file is read as it is.
            for (int i = 0; i < 100 && ShadowToast.shownToastCount() == toasts; i++) {
                Thread.sleep(50);
                flush.run();
            }
        } finally {
            // Stopped in finally, so the server is shut down even when a step above fails.
            server.stop();
        }
        // Read only after stop, so the returned text holds what the server stored up to that
        // point.
        return new String(Files.readAllBytes(reports), StandardCharsets.UTF_8);
    }
}
