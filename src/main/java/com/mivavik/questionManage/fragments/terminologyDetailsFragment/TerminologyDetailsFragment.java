package com.mivavik.questionManage.fragments.terminologyDetailsFragment;

import android.view.View;
import android.widget.RadioGroup;

import com.mivavik.ldc.R;
import com.mivavik.ldc.data.db.model.MainCategory;
import com.mivavik.ldc.data.db.model.subCategoryItems.SubCategoryView;
import com.mivavik.ldc.ui.bottom.DataProvider;
import com.mivavik.ldc.ui.purchases.PurchaseActivity;
import com.mivavik.questionManage.activities.slideActivity.SlidesActivity;
import com.mivavik.questionManage.adapters.SubCategoriesAdapter;
import com.mivavik.questionManage.fragments.ContentDetailsFragment;
import com.mivavik.questionManage.utils.ResourceManager;

import java.util.ArrayList;

/**
 * Terminology sets with a filter (unanswered, don't know, somewhat know, know, bookmarked). A tap
 * opens the set's first page of terms that pass the filter; the slides page on up to the number
 * of terms that pass it.
 */
public class TerminologyDetailsFragment extends ContentDetailsFragment {
    public static final String TAG = TerminologyDetailsFragment.class.getSimpleName();

    /**
     * Unanswered applies until the radio group reports a change.
     */
    private String filterType = SlidesActivity.FILTER_UNANSWERED;

    public static TerminologyDetailsFragment newInstance(ArrayList<SubCategoryView> subCategoryViews) {
        TerminologyDetailsFragment fragment = new TerminologyDetailsFragment();
        fragment.setSubCategoryViews(subCategoryViews);
        return fragment;
    }

    /**
     * The ranking and bookmark flag the terminology page query takes for a filter, as
     * {ranking, bookmarked}: rankings "0" to "3" for unanswered to know; bookmarked ignores the
     * ranking.
     */
    static String[] getQueryValues(String filterType) {
        // filterType must not be null: a switch on a null String throws NullPointerException.
        // Example: FILTER_KNOW gives {"3", "0"}.
        switch (filterType) {
            case SlidesActivity.FILTER_DONT_KNOW:
                return new String[]{"1", "0"};
            case SlidesActivity.FILTER_SOME_WHAT_KNOW:
                return new String[]{"2", "0"};
            case SlidesActivity.FILTER_KNOW:
                return new String[]{"3", "0"};
            case SlidesActivity.FILTER_BOOKMARKED:
                return new String[]{"0", "1"};
            default:
                return new String[]{"0", "0"};
        }
    }

    @Override
    protected int getCallType() {
        return SubCategoriesAdapter.TYPE_TERMINOLOGY;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_terminology_details;
    }

    @Override
    protected void setUp(View view) {
        super.setUp(view);
        RadioGroup rgFilter = view.findViewById(R.id.rgFilter);
        // A change only stores the filter; nothing reloads, and it takes effect on the next tap.
        rgFilter.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rbDontKnow:
                    filterType = SlidesActivity.FILTER_DONT_KNOW;
                    break;
                case R.id.rbSomeWhatKnow:
                    filterType = SlidesActivity.FILTER_SOME_WHAT_KNOW;
                    break;
                case R.id.rbKnow:
                    filterType = SlidesActivity.FILTER_KNOW;
                    break;
                case R.id.rbBookmarked:
                    filterType = SlidesActivity.FILTER_BOOKMARKED;
                    break;
                // This covers the unanswered button and any other id, including -1, which
                // RadioGroup passes when the check is cleared.
                default:
                    filterType = SlidesActivity.FILTER_UNANSWERED;
                    break;
            }
        });
    }

    @Override
    public void onItemClicked(MainCategory item, int adapterPosition) {
        // A locked set opens the purchase screen and never loads terms.
        if (isLocked(item)) {
            startActivity(PurchaseActivity.Companion.getStartingIntent(getContext()));
            return;
        }
        // Both queries below must use the same values, or the count would not match the pages.
        String[] values = getQueryValues(filterType);
        // Without a page size the query returns every term that passes the filter: the total.
        int totalCount = DataProvider.getAllTerminologiesWithPagination(getContext(), item.getCategoryId(), null, values[0], values[1]).size();
        // Page "0" is the first page. It must be stored before startActivity because
        // SlidesActivity reads the list from ResourceManager.
        ResourceManager.terminologies = DataProvider.getAllTerminologiesWithPagination(getContext(), item.getCategoryId(), "0", values[0], values[1]);
        // The slides start at 0; totalCount is the full filtered size, not the first page's size.
        startActivity(SlidesActivity.getStartIntentTerminology(getContext(), item.getCategoryName(), 0, "Terminology",
                item.getCategoryId(), totalCount, filterType, ""));
    }
}
