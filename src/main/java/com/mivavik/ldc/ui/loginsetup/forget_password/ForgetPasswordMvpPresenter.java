/*
 * Presenter contract for the password-reset screen, with a single request that takes the email
 * address to send a reset message to.
 */
package com.mivavik.ldc.ui.loginsetup.forget_password;

import com.mivavik.ldc.di.PerActivity;
import com.mivavik.ldc.ui.base.MvpPresenter;

@PerActivity
public interface ForgetPasswordMvpPresenter<V extends ForgetPasswordMvpView> extends MvpPresenter<V> {

    void onPasswordForgot(String email);
}
