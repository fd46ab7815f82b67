package com.mivavik.ldc.di.component;

import com.mivavik.ldc.di.PerActivity;
import com.mivavik.ldc.di.module.ActivityModule;
import com.mivavik.ldc.ui.loginsetup.forget_password.ForgetPasswordActivity;
import com.mivavik.ldc.ui.loginsetup.login.LoginActivity;
import com.mivavik.ldc.ui.loginsetup.phone_auth_login.PhoneAuthActivity;
import com.mivavik.ldc.ui.main.MainFragment;
import com.mivavik.ldc.ui.purchases.PurchaseActivity;
import com.mivavik.ldc.ui.splash.SplashActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    void inject(SplashActivity activity);

    void inject(LoginActivity activity);

    void inject(ForgetPasswordActivity activity);

    void inject(PhoneAuthActivity activity);

    void inject(MainFragment fragment);

    void inject(PurchaseActivity activity);
}
