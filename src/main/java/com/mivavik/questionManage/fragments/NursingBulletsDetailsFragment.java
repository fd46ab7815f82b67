/*
 * Lists nursing bullet categories and, on a tap, reads the tapped category's bullets and opens
 * them as slides from the first. Each tap builds a fresh list, so the slides hold only the tapped
 * set.
 */
package com.mivavik.questionManage.fragments;

import com.mivavik.ldc.data.db.model.MainCategory;
import com.mivavik.ldc.data.db.model.questions.Bullet;
import com.mivavik.ldc.data.db.model.subCategoryItems.SubCategoryView;
import com.mivavik.ldc.ui.bottom.DataProvider;
import com.mivavik.questionManage.activities.slideActivity.SlidesActivity;
import com.mivavik.questionManage.adapters.SubCategoriesAdapter;

import java.util.ArrayList;

/**
 * Nursing bullet sets; a set opens its bullets, read from the category's own table, as slides.
 */
public class NursingBulletsDetailsFragment extends ContentDetailsFragment {
    public static final String TAG = NursingBulletsDetailsFragment.class.getSimpleName();

    public static NursingBulletsDetailsFragment newInstance(ArrayList<SubCategoryView> subCategoryViews) {
        NursingBulletsDetailsFragment fragment = new NursingBulletsDetailsFragment();
        fragment.setSubCategoryViews(subCategoryViews);
        return fragment;
    }

    @Override
    protected int getCallType() {
        return SubCategoriesAdapter.TYPE_BULLETS;
    }

    @Override
    public void onItemClicked(MainCategory item, int adapterPosition) {
        // Both the category id and the row's table name choose the bullets, so rows drawn from
        // different tables can share this list.
        ArrayList<Bullet> bullets = DataProvider.getNursingBullets(getContext(), item.getCategoryId(), item.getTableName());
        // Starts at 0 and ignores adapterPosition, since each slide deck holds one category's
        // bullets.
        startActivity(SlidesActivity.getStartIntentNursingBullets(getContext(), item.getCategoryName(), 0, "Bullet", bullets));
    }
}
