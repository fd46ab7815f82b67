/*
 * Gives every activity a per-activity Dagger component, one loading dialog at a time, toast
 * messages, keyboard hiding and Butter Knife unbinding. Subclasses call super.onCreate first,
 * which builds the component from a new ActivityModule and the application's component. They then
 * inject themselves through getActivityComponent and call setUp. BaseFragment forwards its MvpView
 * calls and component requests to the activity.
 */
package com.mivavik.ldc.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.mivavik.ldc.NCLEXApp;
import com.mivavik.ldc.data.DataManager;
import com.mivavik.ldc.di.component.ActivityComponent;
import com.mivavik.ldc.di.component.DaggerActivityComponent;
import com.mivavik.ldc.di.module.ActivityModule;
import com.mivavik.ldc.utils.CommonUtils;

import javax.inject.Inject;

import butterknife.Unbinder;

public abstract class BaseActivity extends AppCompatActivity implements MvpView {

    @Inject
    DataManager dataManager;

    private ProgressDialog mProgressDialog;

    private ActivityComponent mActivityComponent;

    private Unbinder mUnBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws unless the application is an NCLEXApp. The component exists only from
        // this point, so getActivityComponent returns null if called earlier.
        mActivityComponent = DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((NCLEXApp) getApplication()).getComponent())
                .build();
    }

    public ActivityComponent getActivityComponent() {
        return mActivityComponent;
    }

    @Override
    public void showLoading() {
        // Cancels any dialog still showing first, so repeated calls never leave two dialogs on
        // screen.
        hideLoading();
        mProgressDialog = CommonUtils.showLoadingDialog(this);
    }

    @Override
    public void hideLoading() {
        // Does nothing when no dialog was ever shown or it is already gone, so calling it twice is
        // harmless.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }
    }

    @Override
    public void onError(String message) {
        // Errors appear the same way as plain messages, as a short toast.
        showMessage(message);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void hideKeyboard() {
        View view = this.getCurrentFocus();
        // With no focused view there is no window token to pass, so the keyboard is left as it is.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void setUnBinder(Unbinder unBinder) {
        mUnBinder = unBinder;
    }

    @Override
    protected void onDestroy() {
        if (mUnBinder != null) {
            // Releases the views bound by Butter Knife. Nothing happens if setUnBinder was never
            // called.
            mUnBinder.unbind();
        }
        super.onDestroy();
    }

    protected abstract void setUp();
}
