/*
 * Declares the per-screen injector, where each inject method fills the annotated fields of one
 * activity or fragment type. It draws DataManager, the context and the UI DaoMaster from
 * ApplicationComponent and its other bindings from ActivityModule. An instance can only be built
 * once an application component exists.
 */
package com.mivavik.ldc.di.component;

import com.mivavik.ldc.di.PerActivity;
import com.mivavik.ldc.di.module.ActivityModule;
import com.mivavik.ldc.ui.loginsetup.forget_password.ForgetPasswordActivity;
import com.mivavik.ldc.ui.loginsetup.login.LoginActivity;
import com.mivavik.ldc.ui.loginsetup.phone_auth_login.PhoneAuthActivity;
import com.mivavik.ldc.ui.main.MainFragment;
import com.mivavik.ldc.ui.purchases.PurchaseActivity;
import com.mivavik.ldc.ui.splash.SplashActivity;
import com.mivavik.ldc.ui.SubCategory.SubCategoryActivity;
import com.mivavik.ldc.ui.home.HomeFragment;
import com.mivavik.questionManage.activities.DetailsActivity;
import com.mivavik.questionManage.activities.slideActivity.SlidesActivity;
import com.mivavik.questionManage.fragments.dictionary.DictionarySlideFragment;
import com.mivavik.questionManage.fragments.progressTabFragment.ProgressTabFragment;
import com.mivavik.questionManage.fragments.slideFragments.NursingBulletSlideFragment;
import com.mivavik.questionManage.fragments.slideFragments.QuestionSlideFragment;
import com.mivavik.questionManage.fragments.slideFragments.QuizSlideFragment;

import dagger.Component;

/**
 * Bindings in ActivityModule with this scope get one instance per component. Because of the
 * dependency, only what ApplicationComponent exposes can be reached from it.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    void inject(SplashActivity activity);

    void inject(LoginActivity activity);

    void inject(ForgetPasswordActivity activity);

    void inject(PhoneAuthActivity activity);

    /**
     * Fragments are injected through the same component as activities, so they share its scoped
     * instances.
     */
    void inject(MainFragment fragment);

    void inject(PurchaseActivity activity);

    void inject(SubCategoryActivity activity);

    void inject(DetailsActivity activity);

    void inject(SlidesActivity activity);

    void inject(HomeFragment fragment);

    void inject(ProgressTabFragment fragment);

    void inject(QuestionSlideFragment fragment);

    void inject(QuizSlideFragment fragment);

    void inject(NursingBulletSlideFragment fragment);

    void inject(DictionarySlideFragment fragment);
}
