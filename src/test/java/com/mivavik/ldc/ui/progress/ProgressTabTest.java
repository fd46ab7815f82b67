/*
 * Robolectric tests of the progress tab in the bottom-tab activity, checking row text, per-section
 * percentages, the overall correct count and the drill-down into sub-categories against the seeded
 * progress data. Each test signs in with background work made inline, may rewrite progress rows
 * through exec before opening, and then reads the screen through showProgressTab, text and rows.
 * Those helpers share the controller field, so showProgressTab has to run before either reader.
 * The adapter test builds a ProgressTabAdapter directly to check that rebinding a holder replaces
 * its strength label.
 */
package com.mivavik.ldc.ui.progress;

import static com.mivavik.ldc.ui.MainScreenTestSupport.exec;
import static com.mivavik.ldc.ui.MainScreenTestSupport.idleFor;
import static com.mivavik.ldc.ui.MainScreenTestSupport.runBackgroundWorkInline;
import static com.mivavik.ldc.ui.MainScreenTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivavik.ldc.R;
import com.mivavik.ldc.ui.bottom.BottomTabsActivity;
import com.mivavik.ldc.data.db.model.search.HomeCategory;
import com.mivavik.ldc.ui.bottom.DataProvider;
import com.mivavik.questionManage.adapters.ProgressTabAdapter;
import com.mivavik.questionManage.fragments.progressTabFragment.ProgressTabFragment;
import com.mivavik.questionManage.fragments.progressTabFragment.model.ProgressTabItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Per section marked for progress, the share of ranked items answered correctly, the
 * counts and the bars; the best three first; drilling into sections with sub-categories.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgressTabTest {

    /**
     * Set by showProgressTab and read by text and rows; it stays null until the tab has been shown
     * in the current test.
     */
    private ActivityController<BottomTabsActivity> controller;

    @Before
    public void setUp() {
        runBackgroundWorkInline();
        signIn();
    }

    @After
    public void tearDown() {
        // Clears every RxJava plugin hook, so any scheduler overrides installed during setUp do
        // not carry into later tests.
        RxJavaPlugins.reset();
    }

    private BottomTabsActivity showProgressTab() {
        controller = Robolectric.buildActivity(BottomTabsActivity.class).setup();
        ((BottomNavigationView) controller.get().findViewById(R.id.navigation))
                .setSelectedItemId(R.id.navigation_progress);
        // Lets the tab's load finish before the test reads any view.
        idleFor(2000);
        return controller.get();
    }

    private String text(int id) {
        return ((TextView) controller.get().findViewById(id)).getText().toString();
    }

    /** Each row as "title percentage[ strength label]", in list order. */
    private List<String> rows() {
        RecyclerView list = controller.get().findViewById(R.id.rvQuizAnswers);
        // Every adapter item must be laid out as a child view; otherwise the loop below would
        // quietly skip rows that are off screen.
        assertEquals(list.getAdapter().getItemCount(), list.getChildCount());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView strength = row.findViewById(R.id.tvStrength);
            rows.add(((TextView) row.findViewById(R.id.tvTitle)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tvPercentage)).getText()
                    + (strength.getVisibility() == View.VISIBLE ? " " + strength.getText() : ""));
        }
        return rows;
    }

    @Test
    public void tabShowsTheSeedSectionsWithTheirShareAnsweredCorrectly() {
        showProgressTab();
        // Questions shows 100% with one correct answer, and the total of 1/2 means one more ranked
        // item elsewhere was answered wrong, so the overall share is 50%.
        assertEquals(Arrays.asList("Questions 100% STRONGEST", "Terminology 0%", "Quiz 0%"), rows());
        assertEquals("1/2 Correct", text(R.id.tvTotalCorrectCount));
        assertEquals("50%", text(R.id.tvProgress));
    }

    @Test
    public void ratingAQuestionShowsOnTheTabWhenItComesBack() {
        showProgressTab();
        // The map ranks the Questions item in category 1.1, order 1, as answered wrong, so
        // Questions becomes 1 of 2 and the total becomes 1 of 3.
        HashMap<String, String> rating = new HashMap<>();
        rating.put("ranking", "1");
        rating.put("answered", "0");
        rating.put("flag_bookmarked", "0");
        rating.put("categoryId", "1.1");
        rating.put("order", "1");
        DataProvider.updateQuestionProgress(controller.get(), rating);
        // Pausing and resuming makes the tab reload, which is how the stored rating reaches the
        // screen without rebuilding the activity.
        controller.pause().resume();
        idleFor(2000);
        assertEquals(Arrays.asList("Questions 50% STRONGEST", "Terminology 0%", "Quiz 0%"), rows());
        assertEquals("1/3 Correct", text(R.id.tvTotalCorrectCount));
        // 1 of 3 is shown as a whole 33%.
        assertEquals("33%", text(R.id.tvProgress));
        // Reloading must leave a single item decoration on the list rather than adding another
        // each time the tab comes back.
        assertEquals(1, ((RecyclerView) controller.get().findViewById(R.id.rvQuizAnswers)).getItemDecorationCount());
    }

    @Test
    public void bestThreeByPercentageComeFirstAndTheThirdIsMarkedWeakest() {
        // Rows are rewritten before the tab opens, so its first load already sees them; each
        // update here ranks an item the seed left unranked, taking the total from 1/2 to 2/4.
        String rank = "UPDATE progress SET Ranking = ?, AnsweredCorrect = ? WHERE CategoryId = ? AND `Order` = ?";
        exec(true, rank, "1", "0", "1.1", "1");   // Questions: 1 of 2 correct
        exec(true, rank, "3", "1", "2.1", "1");   // Quiz: 1 of 1 correct
        showProgressTab();
        // Sections are sorted by percentage, highest first, and here the third row carries the
        // WEAKEST label.
        assertEquals(Arrays.asList("Quiz 100% STRONGEST", "Questions 50%", "Terminology 0% WEAKEST"), rows());
        assertEquals("2/4 Correct", text(R.id.tvTotalCorrectCount));
    }

    @Test
    public void sectionsAlreadyInOrderKeepIt() {
        String rank = "UPDATE progress SET Ranking = ?, AnsweredCorrect = ? WHERE CategoryId = ? AND `Order` = ?";
        // Quiz at 50% now sits above Terminology at 0%, while Questions keeps first place at 100%.
        exec(true, rank, "3", "1", "2.1", "1");   // Quiz: 1 of 2 correct
        exec(true, rank, "1", "0", "2.1", "2");
        showProgressTab();
        assertEquals(Arrays.asList("Questions 100% STRONGEST", "Quiz 50%", "Terminology 0% WEAKEST"), rows());
    }

    @Test
    public void aRowBoundAgainShowsItsOwnLabel() {
        BottomTabsActivity activity = showProgressTab();
        List<ProgressTabItem> items = new ArrayList<>();
        // Type 2 is bound first and type 0 second, so a holder that kept the earlier label would
        // fail the check below.
        for (int type : new int[]{2, 0}) {
            HomeCategory category = new HomeCategory();
            category.setHeading("Section " + type);
            ProgressTabItem item = new ProgressTabItem(category, new ArrayList<>());
            item.setType(type);
            items.add(item);
        }
        ProgressTabAdapter adapter = new ProgressTabAdapter(activity, new ArrayList<>(items), false);
        // A single holder is reused for both positions, as the list does when it recycles a row.
        ProgressTabAdapter.ViewHolder row = adapter.createViewHolder(activity.findViewById(R.id.rvQuizAnswers), 0);
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        // After the second bind the label must be the one for the type 0 item.
        assertEquals("STRONGEST", ((TextView) row.itemView.findViewById(R.id.tvStrength)).getText().toString());
    }

    @Test
    public void sectionsWithSubCategoriesDrillDown() {
        BottomTabsActivity activity = showProgressTab();
        RecyclerView list = activity.findViewById(R.id.rvQuizAnswers);
        // Tapping Questions puts a ProgressTabFragment set to list sub-categories into the
        // container.
        list.getChildAt(0).performClick();   // Questions
        idleFor(2000);
        ProgressTabFragment questions = (ProgressTabFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.container);
        assertTrue(questions.forSubCategories);
        assertEquals(Arrays.asList("Fundamentals 100% STRONGEST", "Pharmacology 0%", "Maternity Nursing 0%"), rows());

        // The list is looked up again because the fragment now in the container has its own
        // RecyclerView; the one found earlier belongs to the replaced fragment.
        list = activity.findViewById(R.id.rvQuizAnswers);
        list.getChildAt(0).performClick();   // Fundamentals has no sub-categories: stays
        idleFor(2000);
        // Tapping a section with no sub-categories leaves the same fragment in place.
        assertEquals(questions, activity.getSupportFragmentManager().findFragmentById(R.id.container));
        list.getChildAt(1).performClick();   // Pharmacology has
        idleFor(2000);
        // Pharmacology's one sub-category is listed on its own.
        assertEquals(Arrays.asList("Antibiotics 0%"), rows());
    }
}
