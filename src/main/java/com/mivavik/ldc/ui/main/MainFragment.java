/*
 * Shows the main layout in a fragment that injects itself and attaches to its presenter while
 * creating its view, then detaches when the view is destroyed. setUp asks the presenter to load
 * courses.
 */
package com.mivavik.ldc.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivavik.ldc.R;
import com.mivavik.ldc.data.DataManager;
import com.mivavik.ldc.ui.base.BaseFragment;

import javax.inject.Inject;

public class MainFragment extends BaseFragment implements MainMvpView {

    @Inject
    DataManager dataManager;

    @Inject
    MainMvpPresenter<MainMvpView> mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);
        return view;
    }

    @Override
    protected void setUp(View view) {
        mPresenter.loadCourses();
    }

    @Override
    public void onErrorLong(String message) {
        // Long errors are shown the same way as ordinary ones.
        onError(message);
    }

    @Override
    public void onDestroyView() {
        // Detaching before the superclass tears down the view stops presenter callbacks from
        // reaching it.
        mPresenter.onDetach();
        super.onDestroyView();
    }
}
