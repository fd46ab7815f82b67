/*
 * Callbacks the splash presenter uses to navigate, show messages and read the device id.
 */
package com.mivavik.ldc.ui.splash;

import com.mivavik.ldc.ui.base.MvpView;

public  interface SplashMvpView extends MvpView {

    void openLoginActivity();

    void openMain();

    void openMainActivity();

    void startSyncService();

    String getAndroidId();

    void openPhoneAuthActivity();
}
