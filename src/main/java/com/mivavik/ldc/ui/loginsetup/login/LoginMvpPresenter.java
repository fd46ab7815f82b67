/*
 * Presenter contract for login: report a completed sign-in with its identity and device, and
 * request that the account move to a new device.
 */
package com.mivavik.ldc.ui.loginsetup.login;

import com.mivavik.ldc.di.PerActivity;
import com.mivavik.ldc.model.user.User;
import com.mivavik.ldc.ui.base.MvpPresenter;

@PerActivity
public interface LoginMvpPresenter<V extends LoginMvpView> extends MvpPresenter<V> {
    /**
     * loginId carries the sign-in type: LoginActivity passes "fb" or "email", and imageUrl is null
     * for email.
     */
    void onSocialLoginPress(String uid, String email, String name, String imageUrl, String loginId, String deviceId);

    void chagneDeviceRequest(User user, String deviceId);
}
