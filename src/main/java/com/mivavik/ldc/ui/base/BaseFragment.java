/*
 * Lets fragments act as MvpViews by forwarding loading, error and message calls to their host
 * BaseActivity, and exposes that activity's Dagger component. onAttach captures the host, and
 * onViewCreated then hands the new view to the subclass's setUp.
 */
package com.mivavik.ldc.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mivavik.ldc.di.component.ActivityComponent;

public abstract class BaseFragment extends Fragment implements MvpView {

    public static final String ARGS_INSTANCE = "ARGS_INSTANCE";

    private BaseActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a BaseActivity leaves mActivity null. The MvpView calls then do
        // nothing, and getActivityComponent returns null.
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setUp runs only once the view exists, so subclasses can look up child views there.
        setUp(view);
    }

    @Override
    public void showLoading() {
        if (mActivity != null) {
            mActivity.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (mActivity != null) {
            mActivity.hideLoading();
        }
    }

    @Override
    public void onError(String message) {
        if (mActivity != null) {
            mActivity.onError(message);
        }
    }

    @Override
    public void showMessage(String message) {
        if (mActivity != null) {
            mActivity.showMessage(message);
        }
    }

    public abstract void onErrorLong(String message);

    public ActivityComponent getActivityComponent() {
        return mActivity == null ? null : mActivity.getActivityComponent();
    }

    protected abstract void setUp(View view);

    /**
     * The view made by onCreateView; the support library of this app has no requireView().
     */
    public View requireView() {
        View view = getView();
        if (view == null) {
            // Thrown before onCreateView has returned a view, or after the view has been
            // destroyed.
            throw new IllegalStateException("Fragment " + this + " has no view yet");
        }
        return view;
    }
}
