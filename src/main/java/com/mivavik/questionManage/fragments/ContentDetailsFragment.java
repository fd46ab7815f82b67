package com.mivavik.questionManage.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivavik.ldc.R;
import com.mivavik.ldc.data.DataManager;
import com.mivavik.ldc.data.db.model.MainCategory;
import com.mivavik.ldc.data.db.model.subCategoryItems.SubCategoryView;
import com.mivavik.ldc.ui.base.BaseFragment;
import com.mivavik.questionManage.activities.DetailsActivity;
import com.mivavik.questionManage.adapters.SubCategoriesAdapter;

import java.util.ArrayList;

/**
 * Lists the categories DetailsActivity hands over in one SubCategoriesAdapter mode; a tap on a
 * category goes to onItemClicked, where each subclass opens its own slides.
 */
public abstract class ContentDetailsFragment extends BaseFragment implements SubCategoriesAdapter.OnItemClickListener {

    protected ArrayList<MainCategory> mainCategories = new ArrayList<>();
    protected DataManager dataManager;

    /**
     * Appends in the given order to the list the adapter shows; adapter positions index this list,
     * which subclasses rely on in onItemClicked. A second call adds the items again.
     */
    protected void setSubCategoryViews(ArrayList<SubCategoryView> subCategoryViews) {
        for (SubCategoryView subCategoryView : subCategoryViews) {
            mainCategories.add(subCategoryView.getMainCategory());
        }
    }

    /** The SubCategoriesAdapter mode, one of its TYPE_ constants. */
    protected abstract int getCallType();

    protected int getLayoutId() {
        return R.layout.fragment_content_details;
    }

    protected SubCategoriesAdapter createAdapter() {
        return new SubCategoriesAdapter(getContext(), dataManager, mainCategories, getCallType());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    protected void setUp(View view) {
        // DetailsActivity is the only host, and it holds the injected DataManager.
        dataManager = ((DetailsActivity) getActivity()).dataManager;
        // dataManager must be set first: createAdapter() passes it to the adapter, and isLocked()
        // reads it.
        SubCategoriesAdapter adapter = createAdapter();
        adapter.setOnItemClickListener(this);
        RecyclerView rvSubCategories = view.findViewById(R.id.rvSubCategories);
        rvSubCategories.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSubCategories.setAdapter(adapter);
    }

    /** The title DetailsActivity was started with. */
    protected String getTitle() {
        // Null when the activity was started without the extra.
        return getActivity().getIntent().getStringExtra(DetailsActivity.TITLE);
    }

    /** Same test as the home list: no purchase or free plan, and no free items. */
    protected boolean isLocked(MainCategory mainCategory) {
        // Compared as text, so only exactly "0" locks; any other count, such as "5", leaves the
        // category open without a purchase.
        return !dataManager.isAppPurchasedOrFreeFor24Hour() && mainCategory.getFreeQuestions().equalsIgnoreCase("0");
    }

    @Override
    public void onErrorLong(String message) {

    }
}
