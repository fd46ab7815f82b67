/*
 * Navigation callbacks the login presenter uses to send the user to the main tabs, phone
 * verification, OTP entry or a device-change prompt.
 */
package com.mivavik.ldc.ui.loginsetup.login;

import com.mivavik.ldc.model.user.User;
import com.mivavik.ldc.ui.base.MvpView;

public interface LoginMvpView extends MvpView {
    void openMainActivity();
    void openPhoneAuthActivity();

    void openConfirmationDialog(User user);

    void openOTP(String phone_number);
}
