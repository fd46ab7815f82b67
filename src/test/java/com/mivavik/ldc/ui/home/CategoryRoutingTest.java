/*
 * Checks where a tap on a category row leads: the activity started for each category type, the
 * purchase screen for locked categories, the same routing from SubCategoryActivity, and the
 * io-then-main-thread timing of the load. setUp installs inline background work, signs in and
 * builds a plain host Activity. categoriesOf loads the categories of whole sections from the
 * DataManager, and bind puts one of them into a view holder of the real Adapter. tap clicks that
 * row and reads the class of the activity it started from the host's Robolectric shadow.
 */
package com.mivavik.ldc.ui.home;

import static com.mivavik.ldc.ui.MainScreenTestSupport.dataManager;
import static com.mivavik.ldc.ui.MainScreenTestSupport.idle;
import static com.mivavik.ldc.ui.MainScreenTestSupport.runBackgroundWorkInline;
import static com.mivavik.ldc.ui.MainScreenTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivavik.ldc.R;
import com.mivavik.ldc.data.db.model.MainCategory;
import com.mivavik.ldc.ui.SubCategory.SubCategoryActivity;
import com.mivavik.ldc.ui.bottom.DataProvider;
import com.mivavik.ldc.ui.main.Adapter;
import com.mivavik.ldc.ui.purchases.PurchaseActivity;
import com.mivavik.questionManage.activities.DetailsActivity;
import com.mivavik.questionManage.activities.slideActivity.SlidesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A tap on a category opens the screen of its type; locked ones the purchase screen. */
@RunWith(RobolectricTestRunner.class)
public class CategoryRoutingTest {

    /**
     * Gives the RecyclerView its context and records, on its shadow, every activity a click
     * starts.
     */
    private Activity host;

    @Before
    public void setUp() {
        runBackgroundWorkInline();
        signIn();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /**
     * Joins the categories of the given sections in argument order, so positions in the result
     * match the order of sections passed in.
     */
    private static List<MainCategory> categoriesOf(String... sections) {
        List<MainCategory> categories = new ArrayList<>();
        for (String section : sections) {
            categories.addAll(dataManager().getMainCategory(section));
        }
        return categories;
    }

    /**
     * One holder of view type 0 is created and bound at each position whose id matches. If no id
     * matches, it comes back unbound; if several match, the last binding wins.
     */
    private Adapter.ViewHolder bind(List<MainCategory> categories, String categoryId) {
        Adapter adapter = new Adapter(dataManager(), true, false, categories);
        RecyclerView parent = new RecyclerView(host);
        parent.setLayoutManager(new LinearLayoutManager(host));
        Adapter.ViewHolder holder = adapter.createViewHolder(parent, 0);
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getCategoryId().equals(categoryId)) {
                adapter.bindViewHolder(holder, i);
            }
        }
        return holder;
    }

    /** The screen a tap opens (the category's own section list, as on the Home tab). */
    private String tap(String categoryId) {
        // The section is the text before the first dot, so "1.3" loads section "1" and the row
        // sits in the same list the Home tab shows.
        bind(categoriesOf(categoryId.split("\\.")[0]), categoryId).itemView.performClick();
        idle();
        // getNextStartedActivity removes the intent it returns, so each tap reads only the
        // activity that its own click started.
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aTapOpensTheScreenOfTheCategoryType() {
        // With the subscription bought, no category is locked, so the activity that opens depends
        // only on the category type.
        dataManager().setInAppSubsPurchased(true);
        // LinkedHashMap keeps insertion order, so the taps run in category order; the key also
        // serves as the failure message.
        Map<String, Class<?>> expected = new LinkedHashMap<>();
        expected.put("1.1", SlidesActivity.class);   // questions
        expected.put("1.2", DetailsActivity.class);  // questions with sub-categories
        expected.put("2.1", SlidesActivity.class);   // quiz
        expected.put("2.2", DetailsActivity.class);  // quiz sets
        expected.put("3.1", SlidesActivity.class);   // terminology
        expected.put("4.1", SlidesActivity.class);   // mnemonics
        expected.put("5.1", SlidesActivity.class);   // nursing bullets
        expected.put("6.1", DetailsActivity.class);  // dictionary
        expected.put("6.2", DetailsActivity.class);  // dictionary with sub-categories
        expected.put("7.1", DetailsActivity.class);  // multimedia
        expected.put("8.1", SlidesActivity.class);   // help
        expected.put("9.1", SlidesActivity.class);   // more
        for (Map.Entry<String, Class<?>> entry : expected.entrySet()) {
            assertEquals(entry.getKey(), entry.getValue().getName(), tap(entry.getKey()));
        }
    }

    @Test
    public void categoryWithoutFreeItemsIsLockedUntilBoughtOrFreePlan() {
        List<MainCategory> questions = categoriesOf("1");
        // Before any purchase or free plan, 1.3 shows the lock and opens the purchase screen,
        // while 1.1 stays open.
        assertEquals(View.VISIBLE, bind(questions, "1.3").lockIcon.getVisibility());
        assertEquals(View.GONE, bind(questions, "1.1").lockIcon.getVisibility());
        assertEquals(PurchaseActivity.class.getName(), tap("1.3"));
        assertEquals(SlidesActivity.class.getName(), tap("1.1"));

        // A started free plan that ends one hour from now (3_600_000 ms) unlocks 1.3 with no
        // purchase.
        dataManager().setCurrentUsertFHFreePlanStarted(true);
        dataManager().setCurrentUsertFHFreePlanEndTime(System.currentTimeMillis() + 3_600_000L);
        assertEquals(View.GONE, bind(questions, "1.3").lockIcon.getVisibility());
        assertEquals(SlidesActivity.class.getName(), tap("1.3"));
    }

    @Test
    public void subCategoryScreenListsTheGivenCategoriesAndOpensThemTheSameWay() {
        dataManager().setInAppSubsPurchased(true);
        // The screen is started through its own getStartIntent with section 5's categories and the
        // title "Bullets".
        Activity screen = Robolectric.buildActivity(SubCategoryActivity.class, SubCategoryActivity
                .getStartIntent(host, categoriesOf("5"), "Bullets", null)).setup().get();
        assertEquals("Bullets", screen.getTitle().toString());
        RecyclerView list = screen.findViewById(R.id.rvSubCategories);
        // The list creates its child rows only after it has been measured and laid out, here at
        // exactly 720 by 1280; without this, getChildCount would be 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        // Section 5 holds one category, so there is exactly one row to click.
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).performClick();
        assertEquals(SlidesActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** Questions and their sub-categories load on the io scheduler; the screen opens on the main thread. */
    @Test
    public void aTapLoadsInTheBackgroundAndOpensTheScreenOnTheMainThread() {
        dataManager().setInAppSubsPurchased(true);
        // With a TestScheduler standing in for io, background work waits in its queue until
        // triggerActions runs it.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        for (String categoryId : new String[]{"1.1", "1.2"}) {
            // idle() runs the click's main-thread work, and triggerActions runs the queued io
            // load. Nothing has started yet because the result is delivered on the main looper;
            // the second idle() delivers it and starts the screen.
            bind(categoriesOf("1"), categoryId).itemView.performClick();
            idle();
            io.triggerActions();
            assertNull(categoryId, shadowOf(host).getNextStartedActivity());
            idle();
            assertNotNull(categoryId, shadowOf(host).getNextStartedActivity());
        }
    }

    @Test
    public void subCategoryLookupsKeepEachCategoryWithItsOwnRows() {
        // 1.1 has ten progress rows, 1.2 none of its own and 1.3 one
        assertEquals(12, dataManager().getSubCategoryItems("1").blockingFirst().size());
        // The first sub-category returned for 1.2 is 1.2.1, so the lookup returns that category's
        // own children.
        assertEquals("1.2.1", DataProvider.getSubCategories(host, "1.2").get(0).getCategoryId());
    }
}
