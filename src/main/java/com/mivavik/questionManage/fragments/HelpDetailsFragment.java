package com.mivavik.questionManage.fragments;

import com.mivavik.ldc.data.db.model.MainCategory;
import com.mivavik.ldc.data.db.model.subCategoryItems.SubCategoryView;
import com.mivavik.ldc.ui.bottom.DataProvider;
import com.mivavik.questionManage.activities.slideActivity.SlidesActivity;
import com.mivavik.questionManage.adapters.SubCategoriesAdapter;

import java.util.ArrayList;

/**
 * Help (resources) topics. A tap opens the help slides of every listed topic at the tapped one,
 * as the home list does: one slide per topic.
 */
public class HelpDetailsFragment extends ContentDetailsFragment {
    public static final String TAG = HelpDetailsFragment.class.getSimpleName();

    public static HelpDetailsFragment newInstance(ArrayList<SubCategoryView> subCategoryViews) {
        HelpDetailsFragment fragment = new HelpDetailsFragment();
        fragment.setSubCategoryViews(subCategoryViews);
        return fragment;
    }

    @Override
    protected int getCallType() {
        return SubCategoriesAdapter.TYPE_HELP;
    }

    @Override
    public void onItemClicked(MainCategory item, int adapterPosition) {
        // Slides are read by the tapped topic's parent category; adapterPosition goes unchanged
        // because it indexes mainCategories, whose order setSubCategoryViews kept.
        startActivity(SlidesActivity.getStartIntentHelp(getContext(),
                DataProvider.getHelpSlidesData(getContext(), item.getParentCategoryId()),
                mainCategories, adapterPosition, "Help", getTitle()));
    }
}
