/*
 * Shows a section's question categories through SubCategoriesAdapter, starting from the
 * SubCategoryView list handed to newInstance. Each view becomes a QuestionListItem holding its
 * rating counts. The fragment and the adapter share questionListItems, so setItems refills that
 * list in place and the adapter is then told to redraw. A tap either loads sub-categories into
 * another DetailsActivity, opens the purchase screen, or shows the filter dialog. A chosen filter
 * loads its first page of questions on an io thread, places them in ResourceManager and then
 * starts SlidesActivity.
 */
package com.mivavik.questionManage.fragments.questionsDetailsFragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivavik.ldc.R;
import com.mivavik.ldc.data.db.model.MainCategory;
import com.mivavik.ldc.data.db.model.questions.Question;
import com.mivavik.ldc.data.db.model.subCategoryItems.SubCategoryView;
import com.mivavik.ldc.ui.bottom.DataProvider;
import com.mivavik.ldc.ui.purchases.PurchaseActivity;
import com.mivavik.questionManage.activities.DetailsActivity;
import com.mivavik.questionManage.activities.slideActivity.SlidesActivity;
import com.mivavik.questionManage.adapters.SubCategoriesAdapter;
import com.mivavik.questionManage.fragments.questionsDetailsFragment.model.QuestionListItem;
import com.mivavik.questionManage.utils.ResourceManager;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The question categories of a section with how their questions are rated. A category with
 * sub-categories opens them in another details screen; a locked one opens the purchase screen;
 * any other asks for a filter (unanswered, don't know, somewhat know, know, bookmarked) and opens
 * the first page of its questions in that filter. The counts are read again on coming back.
 */
public class QuestionDetailsFragment extends Fragment {

    public static final String TAG = QuestionDetailsFragment.class.getSimpleName();
    /** The filters of SlidesActivity; index i < 4 is ranking i, the last one is bookmarked. */
    private static final String[] FILTERS = {"unAnswered", "dontKnow", "someWhatKnow", "know", "bookmarked"};

    /**
     * Replaced by reloadCounts with the freshly read views; the first element's parent id decides
     * what the next reload reads.
     */
    private List<SubCategoryView> subCategoryViews;
    /**
     * Passed to the adapter as this same object, so it is cleared and refilled in place and never
     * reassigned.
     */
    private final ArrayList<QuestionListItem> questionListItems = new ArrayList<>();
    private SubCategoriesAdapter adapter;
    /**
     * Stays false through the first onResume, so the first showing uses the views from
     * newInstance; only later resumes, such as coming back from SlidesActivity, read the counts
     * again.
     */
    private boolean shown = false;

    public static QuestionDetailsFragment newInstance(List<SubCategoryView> subCategoryViews) {
        QuestionDetailsFragment fragment = new QuestionDetailsFragment();
        fragment.subCategoryViews = subCategoryViews;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_question_details, container, false);
        // Fills the shared list before the adapter is built, so the first layout already has rows.
        setItems(subCategoryViews);
        // The host must be a DetailsActivity, or the cast throws ClassCastException; the type
        // constant is passed as a string.
        adapter = new SubCategoriesAdapter(getContext(), ((DetailsActivity) getActivity()).dataManager,
                questionListItems, String.valueOf(SubCategoriesAdapter.TYPE_QUESTIONS));
        adapter.setOnItemClickListener(this::onCategoryClicked);
        RecyclerView rvQuestionCategories = root.findViewById(R.id.rvQuestionCategories);
        rvQuestionCategories.setLayoutManager(new LinearLayoutManager(getContext()));
        rvQuestionCategories.setAdapter(adapter);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shown)
            reloadCounts();
        shown = true;
    }

    private void setItems(List<SubCategoryView> views) {
        questionListItems.clear();
        for (SubCategoryView view : views)
            questionListItems.add(new QuestionListItem(view));
    }

    /** Section rows ("1") list the maincategory table, rows of a category ("1.2") its expands. */
    @SuppressLint("CheckResult")
    private void reloadCounts() {
        // With no views there is no parent id to read, and get(0) would throw.
        if (subCategoryViews.isEmpty())
            return;
        // Read once on the main thread, so the background work does not call getContext itself.
        Context context = getContext();
        // Every row of this list shares one parent, so the first row's parent id names the whole
        // list.
        String parentId = subCategoryViews.get(0).getMainCategory().getParentCategoryId();
        Single.create((SingleEmitter<List<SubCategoryView>> emitter) -> emitter.onSuccess(parentId.contains(".")
                ? DataProvider.getSubCategoryViews(context, parentId)
                : DataProvider.getMainSubCategoryViews(context, parentId)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(views -> {
                    // Stored so that a later reload starts from the new list's parent id.
                    subCategoryViews = views;
                    setItems(views);
                    // A full redraw, because setItems can change both the row count and every
                    // row's counts.
                    adapter.notifyDataSetChanged();
                }, Throwable::printStackTrace);
    }

    @SuppressLint("CheckResult")
    private void onCategoryClicked(MainCategory category, int position) {
        Context context = getContext();
        if (category.getSubCategoryExists().equals("1")) {
            // Reads the sub-categories on an io thread and opens them on the main thread in a new
            // details screen.
            Single.create((SingleEmitter<ArrayList<SubCategoryView>> emitter) ->
                    emitter.onSuccess(DataProvider.getSubCategoryViews(context, category.getCategoryId())))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(views -> {
                        // The views are handed over through a static field, because the intent
                        // carries only the title and the "Questions" kind.
                        ResourceManager.lastSelectedSubCategoryViews = views;
                        startActivity(DetailsActivity.getStartIntentWithSubCategoryViews(context, category.getCategoryName(), "Questions"));
                    }, Throwable::printStackTrace);
        } else if (!((DetailsActivity) getActivity()).dataManager.isAppPurchasedOrFreeFor24Hour()
                && category.getFreeQuestions().equals("0")) {
            startActivity(PurchaseActivity.Companion.getStartingIntent(context));
        } else {
            // The position indexes questionListItems, which is the same list the adapter shows, so
            // it names the tapped row.
            showFilters(questionListItems.get(position));
        }
    }

    private void showFilters(QuestionListItem item) {
        // The counts are whole numbers held as floats. Their order matches both the labels and
        // FILTERS.
        int[] counts = {(int) item.getUnAnswered(), (int) item.getDoNotKnow(), (int) item.getSomeWhatKnow(),
                (int) item.getKnow(), (int) item.getBookmarked()};
        String[] labels = {
                getString(R.string.questions_filter_unanswered, counts[0]),
                getString(R.string.questions_filter_dont_know, counts[1]),
                getString(R.string.questions_filter_somewhat_know, counts[2]),
                getString(R.string.questions_filter_know, counts[3]),
                getString(R.string.questions_filter_bookmarked, counts[4])};
        new AlertDialog.Builder(getContext())
                .setTitle(item.getMainCategory().getCategoryName())
                .setItems(labels, (dialog, which) -> openSlides(item.getMainCategory(), which, counts[which]))
                .show();
    }

    /** The first page as SlidesActivity's paging loads the next ones. */
    @SuppressLint("CheckResult")
    private void openSlides(MainCategory category, int filter, int count) {
        Context context = getContext();
        // Filters 0 to 3 select that ranking with no bookmark. The last filter selects bookmarked
        // questions with ranking "0": filter 2 gives ranking "2" and bookmarked "0", while filter
        // 4 gives "0" and "1".
        String ranking = filter < 4 ? String.valueOf(filter) : "0";
        String bookmarked = filter < 4 ? "0" : "1";
        Single.create((SingleEmitter<ArrayList<Question>> emitter) ->
                emitter.onSuccess(DataProvider.getAllQuestionsWithPagination(context, category.getCategoryId(), "0", "", ranking, bookmarked)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(questions -> {
                    // The loaded page travels through a static field, so it must be set before
                    // startActivity.
                    ResourceManager.lastSelectedQuestions = questions;
                    startActivity(SlidesActivity.getStartQuestionsWithPaginationIntent(context, category.getCategoryName(),
                            "Questions", FILTERS[filter], category.getCategoryId(), count, -1, ""));
                }, Throwable::printStackTrace);
    }
}
