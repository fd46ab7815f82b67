/*
 * Whether expands is null decides which of the two levels a given instance serves: only
 * newInstanceExpand sets it. getCallType and createAdapter both branch on that same test, so the
 * adapter's mode and its data always agree. At the category level, a tap either sends a locked
 * category to purchase or starts a new DetailsActivity carrying that category's sub-categories,
 * which come back here through newInstanceExpand.
 */
package com.mivavik.questionManage.fragments;

import com.mivavik.ldc.data.db.model.MainCategory;
import com.mivavik.ldc.data.db.model.questions.Expand;
import com.mivavik.ldc.data.db.model.questions.Link;
import com.mivavik.ldc.data.db.model.questions.Multimedia;
import com.mivavik.ldc.ui.bottom.DataProvider;
import com.mivavik.ldc.ui.purchases.PurchaseActivity;
import com.mivavik.questionManage.activities.DetailsActivity;
import com.mivavik.questionManage.adapters.SubCategoriesAdapter;

import java.util.ArrayList;

/**
 * Two levels: newInstance lists video categories, a tap opens their sub-categories in a new
 * DetailsActivity; newInstanceExpand lists those sub-categories' videos, and the adapter opens a
 * tapped video by its link.
 */
public class MultimediaDetailsFragment extends ContentDetailsFragment {
    public static final String TAG = MultimediaDetailsFragment.class.getSimpleName();

    private ArrayList<Expand> expands;

    public static MultimediaDetailsFragment newInstance(ArrayList<MainCategory> mainCategories) {
        MultimediaDetailsFragment fragment = new MultimediaDetailsFragment();
        // The given list is assigned by reference rather than filled through setSubCategoryViews,
        // so the adapter shows the caller's own list.
        fragment.mainCategories = mainCategories;
        return fragment;
    }

    public static MultimediaDetailsFragment newInstanceExpand(ArrayList<Expand> expands) {
        MultimediaDetailsFragment fragment = new MultimediaDetailsFragment();
        fragment.expands = expands;
        return fragment;
    }

    @Override
    protected int getCallType() {
        // Null means the category level; any non-null list, even an empty one, means the video
        // level, so newInstanceExpand with an empty list gives TYPE_MULTIMEDIA_ITEMS and an
        // adapter with no rows.
        return expands == null ? SubCategoriesAdapter.TYPE_MULTIMEDIA_DETAILS : SubCategoriesAdapter.TYPE_MULTIMEDIA_ITEMS;
    }

    @Override
    protected SubCategoriesAdapter createAdapter() {
        if (expands == null)
            return super.createAdapter();
        // One item per link of each sub-category.
        ArrayList<Multimedia> multimedia = new ArrayList<>();
        // Rows follow sub-category order, then link order: two sub-categories with 3 and 2 links
        // give 5 rows, the first 3 carrying the first Expand.
        for (Expand expand : expands) {
            for (Link link : DataProvider.getLinks(getContext(), expand.getCategoryId())) {
                multimedia.add(new Multimedia(link, expand));
            }
        }
        return new SubCategoriesAdapter(getContext(), dataManager, getCallType(), multimedia);
    }

    @Override
    public void onItemClicked(MainCategory item, int adapterPosition) {
        // The lock test runs on each tap, so a purchase or free plan that has begun since the list
        // was built counts from the next tap.
        if (isLocked(item))
            startActivity(PurchaseActivity.Companion.getStartingIntent(getContext()));
        else
            startActivity(DetailsActivity.getStartIntentExpand(getContext(), DataProvider.getExpands(getContext(), item.getCategoryId()), item.getCategoryName(), "Multimedia"));
    }
}
