/*
 * Lists mnemonic categories through the shared details list, and on a tap reads the tapped
 * category's links and opens them as mnemonic slides. Unlike the help and more lists, the slides
 * hold only the tapped set, so the adapter position goes unused.
 */
package com.mivavik.questionManage.fragments;

import com.mivavik.ldc.data.db.model.MainCategory;
import com.mivavik.ldc.data.db.model.questions.Link;
import com.mivavik.ldc.data.db.model.subCategoryItems.SubCategoryView;
import com.mivavik.ldc.ui.bottom.DataProvider;
import com.mivavik.questionManage.activities.slideActivity.SlidesActivity;
import com.mivavik.questionManage.adapters.SubCategoriesAdapter;

import java.util.ArrayList;

/**
 * Mnemonic sets; a set opens its links as slides. Locked sets are sent to the purchase screen by
 * the adapter.
 */
public class MnemonicsDetailsFragment extends ContentDetailsFragment {
    public static final String TAG = MnemonicsDetailsFragment.class.getSimpleName();

    public static MnemonicsDetailsFragment newInstance(ArrayList<SubCategoryView> subCategoryViews) {
        MnemonicsDetailsFragment fragment = new MnemonicsDetailsFragment();
        fragment.setSubCategoryViews(subCategoryViews);
        return fragment;
    }

    @Override
    protected int getCallType() {
        return SubCategoriesAdapter.TYPE_MNEMONICS;
    }

    @Override
    public void onItemClicked(MainCategory item, int adapterPosition) {
        // Links are looked up by the tapped category's own id, not its parent's.
        ArrayList<Link> links = DataProvider.getMnemonics(getContext(), item.getCategoryId());
        // Passes 0 so the slides always open at the first link, whichever row was tapped.
        startActivity(SlidesActivity.getStartIntentMnemonics(getContext(), item.getCategoryName(), 0, "Mnemonics", links));
    }
}
