/*
 * Shows a list of categories handed over in the start intent as a two-column grid, titled with the
 * caller's title. getStartIntent packs the list and title into extras. onCreate injects the
 * activity before setUp reads the extras back and builds the adapter, which needs the injected
 * DataManager.
 */
package com.mivavik.ldc.ui.SubCategory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.mivavik.ldc.R;
import com.mivavik.ldc.data.DataManager;
import com.mivavik.ldc.data.db.model.MainCategory;
import com.mivavik.ldc.ui.base.BaseActivity;
import com.mivavik.ldc.ui.main.Adapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The categories of a section whose type has no screen of its own, opened as on the Home tab.
 */
public class SubCategoryActivity extends BaseActivity {

    private static final String EXTRA_CATEGORIES = "categories";
    private static final String EXTRA_TITLE = "title";

    @Inject
    public DataManager dataManager;

    /** The last argument is not used (callers pass null). */
    public static Intent getStartIntent(Context context, List<MainCategory> categories, String title, String type) {
        Intent intent = new Intent(context, SubCategoryActivity.class);
        // The extra needs an ArrayList of Parcelables, so the list is copied into one. A null list
        // becomes an empty one, and the screen then shows no items.
        intent.putParcelableArrayListExtra(EXTRA_CATEGORIES,
                categories == null ? new ArrayList<>() : new ArrayList<>(categories));
        intent.putExtra(EXTRA_TITLE, title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category);
        // Must run before setUp, which passes dataManager to the adapter. getActivityComponent
        // only returns a component after BaseActivity.onCreate has built it.
        getActivityComponent().inject(this);
        setUp();
    }

    @Override
    protected void setUp() {
        // A missing title extra gives null here.
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));

        ArrayList<MainCategory> categories = getIntent().getParcelableArrayListExtra(EXTRA_CATEGORIES);
        RecyclerView recyclerView = findViewById(R.id.rvSubCategories);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new Adapter(dataManager, false, false, categories));
    }
}
