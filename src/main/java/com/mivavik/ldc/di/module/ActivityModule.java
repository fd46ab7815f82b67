/*
 * Supplies the per-activity Dagger bindings: the host activity as the Context, a new
 * CompositeDisposable and SchedulerProvider, and each screen's presenter interface bound to its
 * implementation. BaseActivity creates one ActivityModule per activity instance. It builds that
 * module into the activity component together with the application component, so presenters are
 * created from these bindings and the application's.
 */
package com.mivavik.ldc.di.module;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.mivavik.ldc.di.PerActivity;
import com.mivavik.ldc.ui.loginsetup.forget_password.ForgetPasswordMvpPresenter;
import com.mivavik.ldc.ui.loginsetup.forget_password.ForgetPasswordMvpView;
import com.mivavik.ldc.ui.loginsetup.forget_password.ForgetPasswordPresenter;
import com.mivavik.ldc.ui.loginsetup.login.LoginMvpPresenter;
import com.mivavik.ldc.ui.loginsetup.login.LoginMvpView;
import com.mivavik.ldc.ui.loginsetup.login.LoginPresenter;
import com.mivavik.ldc.ui.main.MainMvpPresenter;
import com.mivavik.ldc.ui.main.MainMvpView;
import com.mivavik.ldc.ui.main.MainPresenter;
import com.mivavik.ldc.ui.splash.SplashMvpPresenter;
import com.mivavik.ldc.ui.splash.SplashMvpView;
import com.mivavik.ldc.ui.splash.SplashPresenter;
import com.mivavik.ldc.utils.rx.AppSchedulerProvider;
import com.mivavik.ldc.utils.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;
import io.reactivex.disposables.CompositeDisposable;

@Module
public class ActivityModule {

    /**
     * The activity passed in at construction, returned as the plain Context. Anything injected
     * with that Context therefore holds a reference to the activity.
     */
    private final AppCompatActivity mActivity;

    public ActivityModule(AppCompatActivity activity) {
        this.mActivity = activity;
    }

    @Provides
    public Context provideContext() {
        return mActivity;
    }

    /**
     * Unscoped, so each injection point, such as each presenter's constructor, gets its own
     * CompositeDisposable. Disposing one presenter's composite leaves the others running.
     */
    @Provides
    public CompositeDisposable provideCompositeDisposable() {
        return new CompositeDisposable();
    }

    @Provides
    public SchedulerProvider provideSchedulerProvider() {
        return new AppSchedulerProvider();
    }

    /**
     * Scoped to the activity component, so within one activity every request for this interface
     * returns the same SplashPresenter instance.
     */
    @Provides
    @PerActivity
    public SplashMvpPresenter<SplashMvpView> provideSplashPresenter(SplashPresenter<SplashMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    public LoginMvpPresenter<LoginMvpView> provideLoginPresenter(LoginPresenter<LoginMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    public ForgetPasswordMvpPresenter<ForgetPasswordMvpView> provideForgetPasswordPresenter(
            ForgetPasswordPresenter<ForgetPasswordMvpView> presenter) {
        return presenter;
    }

    @Provides
    public MainMvpPresenter<MainMvpView> provideMainPresenter(MainPresenter<MainMvpView> presenter) {
        return presenter;
    }
}
