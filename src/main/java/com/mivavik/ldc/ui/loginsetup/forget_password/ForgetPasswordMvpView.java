/*
 * View callback the presenter uses to report that the reset email was sent.
 */
package com.mivavik.ldc.ui.loginsetup.forget_password;

import com.mivavik.ldc.ui.base.MvpView;

public interface ForgetPasswordMvpView extends MvpView {
    void emailSent();

}
