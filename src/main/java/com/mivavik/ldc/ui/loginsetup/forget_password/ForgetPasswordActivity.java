/*
 * Screen that collects an email address and asks the presenter to send a password-reset message to
 * it. onCreate sets the layout, injects mPresenter, binds the views and click handlers, then
 * attaches itself to the presenter; onDestroy detaches it before the base teardown. The reset
 * button runs onForgotPassoword, which checks the field and passes the trimmed address on, while
 * the skip button shows the add-product popup.
 */
package com.mivavik.ldc.ui.loginsetup.forget_password;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AutoCompleteTextView;

import butterknife.ButterKnife;

import com.mivavik.ldc.R;
import com.mivavik.ldc.ui.base.BaseActivity;
import com.mivavik.ldc.ui.close_dialog.AddProductPopUp;

import javax.inject.Inject;

public class ForgetPasswordActivity extends BaseActivity implements ForgetPasswordMvpView {


    /**
     * Filled in during onCreate by getActivityComponent().inject(this), and null until then.
     */
    @Inject
    ForgetPasswordMvpPresenter<ForgetPasswordMvpView> mPresenter;


    /**
     * Assigned by the view binding from R.id.user_account_email, so it is usable only after
     * ButterKnife.bind in onCreate.
     */
    AutoCompleteTextView emailET;


    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Injection has to come before onAttach below, because mPresenter is still null until it
        // runs.
        getActivityComponent().inject(this);

        setUnBinder(ButterKnife.bind(this));

        mPresenter.onAttach(this);
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }


    void onSkip() {
        AddProductPopUp.newInstance().show(getSupportFragmentManager());
    }

    void onForgotPassoword() {
        hideKeyboard();
        // An empty or blank field is rejected here. Otherwise the text is trimmed and passed to the
        // presenter, which sends it on.
        if (emailET.getText().toString().trim().isEmpty()) {
            onError("Email is Empty");
        } else {
            // The loading indicator stays up until the presenter reports back; on failure the
            // presenter calls hideLoading and onError.
            showLoading();
            mPresenter.onPasswordForgot(emailET.getText().toString().trim());

        }
    }


    @Override
    public void emailSent() {

    }

    @Override
    protected void setUp() {

    }
}
