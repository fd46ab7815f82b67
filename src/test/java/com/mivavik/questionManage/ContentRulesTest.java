/*
 * Robolectric tests that the terminology filters and the dictionary bookmark read and write stored
 * ratings and bookmarks, driven through the ContentScreens helpers. Tasks run inline before each
 * test, and stored changes persist for the rest of that test, so a bookmark made on one screen
 * shows up under a filter opened later. openTerms reopens the Terminology section from Home each
 * time, taps one filter and opens the "Cardiac Terms" set, and terms reads the slides' list back.
 */
package com.mivavik.questionManage;

import static com.mivavik.questionManage.ContentScreens.app;
import static com.mivavik.questionManage.ContentScreens.findText;
import static com.mivavik.questionManage.ContentScreens.open;
import static com.mivavik.questionManage.ContentScreens.openFromHome;
import static com.mivavik.questionManage.ContentScreens.slideView;
import static com.mivavik.questionManage.ContentScreens.start;
import static com.mivavik.questionManage.ContentScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import com.mivavik.ldc.R;
import com.mivavik.ldc.data.db.model.questions.Terminology;
import com.mivavik.ldc.ui.bottom.DataProvider;
import com.mivavik.questionManage.activities.DetailsActivity;
import com.mivavik.questionManage.activities.slideActivity.SlidesActivity;
import com.mivavik.questionManage.fragments.dictionary.model.Dictionary;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The terminology filters and the dictionary bookmark. */
@RunWith(RobolectricTestRunner.class)
public class ContentRulesTest {

    @Before
    public void runTasksInline() {
        // Must be in place before any screen opens, so the screens' background loading has
        // finished once the main looper is drained.
        ContentScreens.runTasksInline();
    }

    /** Opens the seed's terminology set under the given filter and returns the terms slid. */
    private static SlidesActivity openTerms(int filterId) {
        Activity details = openFromHome("3", "Terminology", "Terminology");
        tap(details.findViewById(filterId));
        // The filter is tapped before the set is opened, since the opened slides carry only the
        // terms that pass it.
        return (SlidesActivity) open(details, "Cardiac Terms");
    }

    private static List<String> terms(SlidesActivity slides) {
        List<String> terms = new ArrayList<>();
        for (Terminology terminology : slides.terminologies)
            terms.add(terminology.getTerm());
        return terms;
    }

    private static List<String> bookmarkedDictionaryTerms() {
        List<String> terms = new ArrayList<>();
        // Reads the store through DataProvider instead of the screen, so the check reflects what
        // was saved.
        for (Dictionary dictionary : DataProvider.getDictionaries(app(), "6.1", "", "1"))
            terms.add(dictionary.getTerm());
        return terms;
    }

    @Test
    public void terminologyFiltersSlideTheTermsOfTheirRating() {
        SlidesActivity unanswered = openTerms(R.id.rbUnanswered);
        assertEquals(Arrays.asList("Tachycardia", "Hypertension"), terms(unanswered));
        // Next moves to the second term, Hypertension, and the bookmark tap marks that one, which
        // is why the bookmarked filter below returns only it.
        tap(slideView(unanswered, R.id.bNext));
        tap(slideView(unanswered, R.id.ivBookmark));

        assertEquals(Collections.singletonList("Bradycardia"), terms(openTerms(R.id.rbSomeWhatKnow)));
        // No term is rated Know or Don't Know at this point, so those filters slide nothing.
        assertEquals(Collections.emptyList(), terms(openTerms(R.id.rbKnow)));
        assertEquals(Collections.emptyList(), terms(openTerms(R.id.rbDontKnow)));
        SlidesActivity bookmarked = openTerms(R.id.rbBookmarked);
        assertEquals(Collections.singletonList("Hypertension"), terms(bookmarked));
        // The counter gives the position within the filtered set, which here holds one term.
        assertEquals("1 of 1", bookmarked.binding.tvCount.getText().toString());
    }

    @Test
    public void dictionaryBookmarksAreStoredAndFilterTheTerms() {
        Activity terms = start(DetailsActivity.class, DetailsActivity.getStartIntent(app(), "6.1", "A-Z Drugs", "Dictionarydetails"));
        // The bookmark icon sits in the row around the term's text, hence the lookup through the
        // parent.
        View aspirinRow = (View) findText(terms, "Aspirin").getParent();
        tap(aspirinRow.findViewById(R.id.ivBookmark));
        assertEquals(Collections.singletonList("Aspirin"), bookmarkedDictionaryTerms());

        // With the bookmarked box ticked, terms that are not bookmarked are no longer shown, so
        // findText finds no Heparin.
        tap(terms.findViewById(R.id.cbBookmarked));
        assertNull(findText(terms, "Heparin"));
        SlidesActivity slides = (SlidesActivity) open(terms, "Aspirin");
        // The slides opened from the filtered list hold only the one bookmarked term.
        assertEquals(1, slides.binding.vpQuestions.getAdapter().getCount());
        // Removing the bookmark from the slide clears it from the store as well.
        tap(slideView(slides, R.id.cvBookmark));
        assertEquals(Collections.emptyList(), bookmarkedDictionaryTerms());
    }
}
