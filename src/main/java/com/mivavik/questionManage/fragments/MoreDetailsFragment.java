package com.mivavik.questionManage.fragments;

import com.mivavik.ldc.data.db.model.MainCategory;
import com.mivavik.ldc.data.db.model.subCategoryItems.SubCategoryView;
import com.mivavik.ldc.ui.bottom.DataProvider;
import com.mivavik.questionManage.activities.slideActivity.SlidesActivity;
import com.mivavik.questionManage.adapters.SubCategoriesAdapter;
import com.mivavik.questionManage.model.More;

import java.util.ArrayList;

/**
 * "More" items. A tap opens the slides read from the tapped item's table, at its place among the
 * listed items of that table.
 */
public class MoreDetailsFragment extends ContentDetailsFragment {
    public static final String TAG = MoreDetailsFragment.class.getSimpleName();

    public static MoreDetailsFragment newInstance(ArrayList<SubCategoryView> subCategoryViews) {
        MoreDetailsFragment fragment = new MoreDetailsFragment();
        fragment.setSubCategoryViews(subCategoryViews);
        return fragment;
    }

    @Override
    protected int getCallType() {
        return SubCategoriesAdapter.TYPE_MORE;
    }

    @Override
    public void onItemClicked(MainCategory item, int adapterPosition) {
        ArrayList<More> mores = DataProvider.getMoreSlideData(getContext(), item.getParentCategoryId(), item.getTableName());
        // Slides are built only for items of the same table, so the position counts those alone.
        int position = 0;
        // Example: tables X, Y, X, X listed and position 3 tapped: positions 0 and 2 match, so the
        // slides open at 2. Table names compare without regard to case.
        for (int i = 0; i < adapterPosition; i++) {
            if (mainCategories.get(i).getTableName().equalsIgnoreCase(item.getTableName()))
                position++;
        }
        // The full list goes along, while position counts only the same table.
        startActivity(SlidesActivity.getStartIntentMore(getContext(), mores, mainCategories, position, "More", getTitle()));
    }
}
