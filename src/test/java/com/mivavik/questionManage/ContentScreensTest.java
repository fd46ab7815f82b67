/*
 * Robolectric tests that walk each content section as a user would. A section list is opened the
 * way Home's "view all" opens it, an entry is tapped by its text, and the SlidesActivity it starts
 * is checked for its slides, paging and finish. Screens are reached through the static helpers of
 * ContentScreens, whose task handling is set up before each test. The last test rebuilds the
 * dictionary list and every kind of slide after recreation. The two private recreated helpers turn
 * a tap or an intent into a started, recreated SlidesActivity.
 */
package com.mivavik.questionManage;

import static com.mivavik.questionManage.ContentScreens.app;
import static com.mivavik.questionManage.ContentScreens.find;
import static com.mivavik.questionManage.ContentScreens.findText;
import static com.mivavik.questionManage.ContentScreens.open;
import static com.mivavik.questionManage.ContentScreens.openFromHome;
import static com.mivavik.questionManage.ContentScreens.slideRoot;
import static com.mivavik.questionManage.ContentScreens.slideText;
import static com.mivavik.questionManage.ContentScreens.slideView;
import static com.mivavik.questionManage.ContentScreens.start;
import static com.mivavik.questionManage.ContentScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.mivavik.ldc.R;
import com.mivavik.ldc.ui.bottom.DataProvider;
import com.mivavik.questionManage.activities.DetailsActivity;
import com.mivavik.questionManage.activities.slideActivity.SlidesActivity;
import com.mivavik.questionManage.fragments.dictionary.DictionarySubcategoriesFragment;
import com.mivavik.questionManage.utils.ResourceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Each section opens from Home's "view all", lists its items and shows them. */
@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {

    /**
     * Runs before every test and before any activity is built, so the tasks of the first screen
     * already fall under it.
     */
    @Before
    public void runTasksInline() {
        ContentScreens.runTasksInline();
    }

    @Test
    public void terminologyCardsFlipAndKeepTheirRating() {
        // The tapped entry starts a SlidesActivity, hence the cast. The Terminology set holds two
        // cards, so the counter starts at "1 of 2".
        SlidesActivity slides = (SlidesActivity) open(openFromHome("3", "Terminology", "Terminology"), "Cardiac Terms");
        assertEquals("Tachycardia", slideText(slides, R.id.tvTerm));
        assertEquals("1 of 2", slides.binding.tvCount.getText().toString());

        // Tapping the front face turns the card and shows its explanation.
        tap(slideView(slides, R.id.layoutFront));
        assertTrue(slideView(slides, R.id.tvExplanation).isShown());
        // Rating a card Know moves on to the next card and stores ranking "3". The query for
        // category "3.1" with ranking "3" then finds only the card just rated.
        tap(slideView(slides, R.id.bKnow));
        assertEquals("Hypertension", slideText(slides, R.id.tvTerm));
        assertEquals(1, DataProvider.getAllTerminologiesWithPagination(app(), "3.1", null, "3", "0").size());

        // Going back shows the first card again with its saved rating, turned to its front face,
        // since tvTerm is shown.
        tap(slideView(slides, R.id.ivPrev));
        assertEquals("Tachycardia", slideText(slides, R.id.tvTerm));
        assertEquals("Know", slideText(slides, R.id.tvRating));
        assertTrue(slideView(slides, R.id.tvTerm).isShown());
        // The first Next moves to the second card; the second Next passes the last card, which
        // finishes the screen.
        tap(slideView(slides, R.id.bNext));
        tap(slideView(slides, R.id.bNext));
        assertTrue(slides.isFinishing());
    }

    @Test
    public void mnemonicsOpenTheirPage() {
        SlidesActivity slides = (SlidesActivity) open(openFromHome("4", "Mnemonics", "Mnemonics"), "Mnemonic Set");
        // The mnemonic slide loads its page by URL. With a single slide, the next button reads
        // "Done" and one tap finishes the screen.
        WebView page = (WebView) slideView(slides, R.id.webViewData);
        assertEquals("https://example.org/mnemonics/abcde.html", shadowOf(page).getLastLoadedUrl());
        assertEquals("Done", slideText(slides, R.id.bNext));
        tap(slideView(slides, R.id.bNext));
        assertTrue(slides.isFinishing());
    }

    @Test
    public void nursingBulletsShowTheirText() {
        SlidesActivity slides = (SlidesActivity) open(openFromHome("5", "Nursing Bullets", "Bullet"), "Nursing Bullets 1");
        // Bullet text is loaded as HTML data with a base URL, not by address, so the check reads
        // the data of the last such load into the first WebView of the slide.
        WebView text = find(slideRoot(slides), WebView.class);
        assertTrue(shadowOf(text).getLastLoadDataWithBaseURL().data.contains("two identifiers"));
        tap(slideView(slides, R.id.bNext));
        assertTrue(slides.isFinishing());
    }

    @Test
    public void helpTopicsPageBothWays() {
        SlidesActivity slides = (SlidesActivity) open(openFromHome("8", "Resources", "Help"), "Exam Strategies");
        // Help gives two slides. Next on the first moves the pager to index 1 without finishing,
        // and Prev brings it back to 0.
        assertEquals(2, slides.slides.size());
        tap(slideView(slides, R.id.bNext));
        assertFalse(slides.isFinishing());
        assertEquals(1, slides.binding.vpQuestions.getCurrentItem());
        assertNotNull(findText(slideRoot(slides), "Study Strategies"));
        tap(slideView(slides, R.id.ivPrev));
        assertEquals(0, slides.binding.vpQuestions.getCurrentItem());
    }

    @Test
    public void moreOpensItsPage() {
        SlidesActivity slides = (SlidesActivity) open(openFromHome("9", "More", "More"), "More Apps");
        WebView page = find(slideRoot(slides), WebView.class);
        assertEquals("https://example.org/more/apps.html", shadowOf(page).getLastLoadedUrl());
        tap(slideView(slides, R.id.bNext));
        assertTrue(slides.isFinishing());
    }

    @Test
    public void multimediaOpensTheVideoByItsLink() {
        // Multimedia is started straight from the main categories of section "7" rather than
        // through Home.
        Activity categories = start(DetailsActivity.class, DetailsActivity.getStartIntentWithMainCategories(app(),
                DataProvider.getMainCategories(app(), "7"), "Multimedia", "Multimedia"));
        Activity videos = open(categories, "Videos");
        tap(videos, "Intro Video");
        // A video entry is not played in the app: the tap starts an ACTION_VIEW intent carrying
        // the entry's link, read from the shadow before any activity handles it.
        Intent watch = shadowOf(videos).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, watch.getAction());
        assertEquals("vnd.youtube:VIDEOID01", watch.getDataString());
    }

    @Test
    public void dictionaryTermsAreSearchedAndSlid() {
        Activity sections = start(DetailsActivity.class, DetailsActivity.getStartIntent(app(), "6", "Dictionary", "Dictionary"));
        Activity terms = open(sections, "A-Z Drugs");
        ((EditText) terms.findViewById(R.id.etSearch)).setText("hep");
        ContentScreens.idle();
        assertNull(findText(terms, "Aspirin"));

        // Slides opened from the filtered list still step over the whole term list: Prev reaches
        // an entry the search had hidden, and Next comes back.
        SlidesActivity slides = (SlidesActivity) open(terms, "Heparin");
        assertEquals("Heparin", slideText(slides, R.id.tvTerm));
        tap(slideView(slides, R.id.cvPrev));
        assertEquals("Aspirin", slideText(slides, R.id.tvTerm));
        tap(slideView(slides, R.id.cvNext));
        assertEquals("Heparin", slideText(slides, R.id.tvTerm));
    }

    /** Rotating a screen brings it back whole, with its own content shown once. */
    @Test
    public void screensComeBackWholeWhenRecreated() {
        // Built through a controller so the test can recreate it as a rotation would.
        ActivityController<DetailsActivity> sections = Robolectric.buildActivity(DetailsActivity.class,
                DetailsActivity.getStartIntent(app(), "6", "Dictionary", "Dictionary")).setup().visible();
        sections.recreate();
        ContentScreens.idle();
        // Exactly one fragment after recreation shows that the restored list is not joined by a
        // second copy added again on create.
        assertEquals(1, sections.get().getSupportFragmentManager().getFragments().size());
        assertNotNull(findText(sections.get(), "A-Z Drugs"));
        // This screen is started with "none" and given its list fragment by hand, so after
        // recreation the list can come only from the fragment manager's saved state.
        ActivityController<DetailsActivity> restored = Robolectric.buildActivity(DetailsActivity.class,
                DetailsActivity.getStartIntent(app(), "6", "Dictionary", "none")).setup().visible();
        restored.get().getSupportFragmentManager().beginTransaction()
                .add(R.id.flContainer, DictionarySubcategoriesFragment.getInstance("6", false)).commitNow();
        restored.recreate();
        ContentScreens.idle();
        assertNotNull(findText(restored.get(), "A-Z Drugs"));

        // each kind of slide
        Activity terms = open(sections.get(), "A-Z Drugs");
        // Each call taps an entry, builds its slides, recreates them and checks that the content
        // shows again, covering every slide kind in turn.
        assertNotNull(findText(recreated(terms, "Heparin"), "Heparin"));
        assertNotNull(findText(recreated(openFromHome("8", "Resources", "Help"), "Exam Strategies"), "Exam Strategies"));
        assertEquals("https://example.org/mnemonics/abcde.html",
                shadowOf(page(recreated(openFromHome("4", "Mnemonics", "Mnemonics"), "Mnemonic Set"))).getLastLoadedUrl());
        assertEquals("https://example.org/more/apps.html",
                shadowOf(page(recreated(openFromHome("9", "More", "More"), "More Apps"))).getLastLoadedUrl());
        assertTrue(shadowOf(page(recreated(openFromHome("5", "Nursing Bullets", "Bullet"), "Nursing Bullets 1")))
                .getLastLoadDataWithBaseURL().data.contains("two identifiers"));
        assertNotNull(findText(recreated(openFromHome("3", "Terminology", "Terminology"), "Cardiac Terms"), "Tachycardia"));
        // Question and quiz slides take their items from static ResourceManager fields, so these
        // are filled before the intents are built.
        ResourceManager.lastSelectedQuestions = DataProvider.getAllQuestionsWithPagination(app(), "1.1", "0", "", "0", "0");
        assertNotNull(findText(recreated(SlidesActivity.getStartQuestionsWithPaginationIntent(app(), "Fundamentals",
                "Questions", "unAnswered", "1.1", 9, -1, "")), "A. 60-100 beats/min"));
        ResourceManager.quizzes = DataProvider.getQuizzes(app(), "2.1");
        assertNotNull(findText(recreated(SlidesActivity.getStartIntentQuiz(app(), "Quiz", "Quiz", "Quiz")), "C. Vitamin D"));
    }

    private static WebView page(Activity activity) {
        return find(activity.getWindow().getDecorView(), WebView.class);
    }

    /** Taps the text, starts the slides it opens and recreates them. */
    private static SlidesActivity recreated(Activity from, String text) {
        // The tap only records the started intent on the shadow; no activity runs until the intent
        // is built below.
        tap(from, text);
        return recreated(shadowOf(from).getNextStartedActivity());
    }

    private static SlidesActivity recreated(Intent intent) {
        // Idling before the recreate lets the first load finish, and idling after lets the new
        // instance load; get() then returns the recreated instance.
        ActivityController<SlidesActivity> slides = Robolectric.buildActivity(SlidesActivity.class, intent).setup().visible();
        ContentScreens.idle();
        slides.recreate();
        ContentScreens.idle();
        return slides.get();
    }
}
