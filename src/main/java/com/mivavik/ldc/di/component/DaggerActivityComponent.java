/*
 * Implements ActivityComponent by turning the application component's getters and the module's
 * factory methods into providers, then using those providers to fill the fields of each screen.
 * The splash, login and forget password presenters are wrapped in DoubleCheck, so each is created
 * once per component. The main presenter is built anew on every get. Some screens go through a
 * MembersInjector, while others have their fields assigned directly. Instances come only from
 * Builder, which requires both the module and the application component.
 */
package com.mivavik.ldc.di.component;

import com.mivavik.ldc.data.DataManager;
import com.mivavik.ldc.data.db.model.DaoMaster;
import com.mivavik.ldc.di.module.ActivityModule;
import com.mivavik.ldc.ui.loginsetup.forget_password.ForgetPasswordActivity;
import com.mivavik.ldc.ui.loginsetup.forget_password.ForgetPasswordActivity_MembersInjector;
import com.mivavik.ldc.ui.loginsetup.forget_password.ForgetPasswordMvpPresenter;
import com.mivavik.ldc.ui.loginsetup.forget_password.ForgetPasswordMvpView;
import com.mivavik.ldc.ui.loginsetup.forget_password.ForgetPasswordPresenter_Factory;
import com.mivavik.ldc.ui.loginsetup.login.LoginActivity;
import com.mivavik.ldc.ui.loginsetup.login.LoginActivity_MembersInjector;
import com.mivavik.ldc.ui.loginsetup.login.LoginMvpPresenter;
import com.mivavik.ldc.ui.loginsetup.login.LoginMvpView;
import com.mivavik.ldc.ui.loginsetup.login.LoginPresenter;
import com.mivavik.ldc.ui.loginsetup.phone_auth_login.PhoneAuthActivity;
import com.mivavik.ldc.ui.main.MainFragment;
import com.mivavik.ldc.ui.main.MainFragment_MembersInjector;
import com.mivavik.ldc.ui.main.MainMvpPresenter;
import com.mivavik.ldc.ui.main.MainMvpView;
import com.mivavik.ldc.ui.main.MainPresenter_Factory;
import com.mivavik.ldc.ui.purchases.PurchaseActivity;
import com.mivavik.ldc.ui.purchases.PurchasePresenter;
import com.mivavik.ldc.ui.splash.SplashActivity;
import com.mivavik.ldc.ui.splash.SplashActivity_MembersInjector;
import com.mivavik.ldc.ui.splash.SplashMvpPresenter;
import com.mivavik.ldc.ui.splash.SplashMvpView;
import com.mivavik.ldc.ui.splash.SplashPresenter_Factory;
import com.mivavik.ldc.utils.rx.SchedulerProvider;
import com.mivavik.ldc.ui.SubCategory.SubCategoryActivity;
import com.mivavik.ldc.ui.home.HomeFragment;
import com.mivavik.ldc.ui.home.HomePresenter;
import com.mivavik.questionManage.activities.DetailsActivity;
import com.mivavik.questionManage.activities.DetailsActivity_MembersInjector;
import com.mivavik.questionManage.activities.slideActivity.SlidesActivity;
import com.mivavik.questionManage.activities.slideActivity.SlidesActivity_MembersInjector;
import com.mivavik.questionManage.fragments.dictionary.DictionarySlideFragment;
import com.mivavik.questionManage.fragments.dictionary.DictionarySlideFragment_MembersInjector;
import com.mivavik.questionManage.fragments.progressTabFragment.ProgressTabFragment;
import com.mivavik.questionManage.fragments.progressTabFragment.ProgressTabFragment_MembersInjector;
import com.mivavik.questionManage.fragments.slideFragments.NursingBulletSlideFragment;
import com.mivavik.questionManage.fragments.slideFragments.NursingBulletSlideFragment_MembersInjector;
import com.mivavik.questionManage.fragments.slideFragments.QuestionSlideFragment;
import com.mivavik.questionManage.fragments.slideFragments.QuestionSlideFragment_MembersInjector;
import com.mivavik.questionManage.fragments.slideFragments.QuizSlideFragment;
import com.mivavik.questionManage.fragments.slideFragments.QuizSlideFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Written by hand in the form Dagger generates for ActivityComponent.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Delegates to ApplicationComponent.getDataManager on every get, so whether callers share one
   * DataManager depends on that component.
   */
  private Provider<DataManager> getDataManagerProvider;

  private Provider<DaoMaster> getDaoMasterProvider;

  /**
   * Points at ActivityModule.provideCompositeDisposable with no caching, so every get asks the
   * module again.
   */
  private Provider<CompositeDisposable> provideCompositeDisposableProvider;

  private Provider<SchedulerProvider> provideSchedulerProvider;

  /**
   * Wrapped in DoubleCheck, so the first get builds the splash presenter and later gets in this
   * component return that same instance.
   */
  private Provider<SplashMvpPresenter<SplashMvpView>> provideSplashPresenterProvider;

  private Provider<LoginMvpPresenter<LoginMvpView>> provideLoginPresenterProvider;

  private Provider<ForgetPasswordMvpPresenter<ForgetPasswordMvpView>> provideForgetPasswordPresenterProvider;

  private Provider<MainMvpPresenter<MainMvpView>> provideMainPresenterProvider;

  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once from the constructor. The lambdas read the provider fields only when invoked, so
   * nothing is created until the first get or injection.
   */
  private void initialize(final Builder builder) {
    final ActivityModule module = builder.activityModule;
    final ApplicationComponent app = builder.applicationComponent;
    // Bound method references capture app and module now, so later changes to the builder never
    // reach this component.
    this.getDataManagerProvider = app::getDataManager;
    this.getDaoMasterProvider = app::getDaoMaster;
    this.provideCompositeDisposableProvider = module::provideCompositeDisposable;
    this.provideSchedulerProvider = module::provideSchedulerProvider;
    // SplashPresenter_Factory.create receives the providers themselves plus a no-op members
    // injector. Its get yields the presenter that the module method then returns, and DoubleCheck
    // keeps that result.
    this.provideSplashPresenterProvider = DoubleCheck.provider(() -> module.provideSplashPresenter(
        SplashPresenter_Factory.<SplashMvpView>create(MembersInjectors.noOp(), getDataManagerProvider,
            getDaoMasterProvider, provideCompositeDisposableProvider, provideSchedulerProvider).get()));
    // Here the presenter is constructed directly, calling get on each of the four providers at the
    // moment the lambda first runs.
    this.provideLoginPresenterProvider = DoubleCheck.provider(() -> module.provideLoginPresenter(
        new LoginPresenter<>(getDataManagerProvider.get(), getDaoMasterProvider.get(),
            provideCompositeDisposableProvider.get(), provideSchedulerProvider.get())));
    this.provideForgetPasswordPresenterProvider = DoubleCheck.provider(() -> module.provideForgetPasswordPresenter(
        ForgetPasswordPresenter_Factory.<ForgetPasswordMvpView>create(MembersInjectors.noOp(),
            getDataManagerProvider, getDaoMasterProvider, provideCompositeDisposableProvider,
            provideSchedulerProvider).get()));
    // Without DoubleCheck this lambda runs on every get, so each call builds a new factory and a
    // new presenter.
    this.provideMainPresenterProvider = () -> module.provideMainPresenter(
        MainPresenter_Factory.<MainMvpView>create(MembersInjectors.noOp(), getDataManagerProvider,
            getDaoMasterProvider, provideCompositeDisposableProvider, provideSchedulerProvider).get());
  }

  @Override
  public void inject(SplashActivity activity) {
    // The injector receives providers, not values, so it decides when to call get. The splash
    // presenter provider returns the same instance each time.
    SplashActivity_MembersInjector.create(getDataManagerProvider, provideSplashPresenterProvider)
        .injectMembers(activity);
  }

  @Override
  public void inject(LoginActivity activity) {
    LoginActivity_MembersInjector.create(getDataManagerProvider, provideLoginPresenterProvider)
        .injectMembers(activity);
  }

  @Override
  public void inject(ForgetPasswordActivity activity) {
    ForgetPasswordActivity_MembersInjector.create(getDataManagerProvider,
        provideForgetPasswordPresenterProvider).injectMembers(activity);
  }

  @Override
  public void inject(PhoneAuthActivity activity) {
    // The field is assigned directly with no members injector; it lives in another package, so the
    // field has to be public.
    activity.dataManager = getDataManagerProvider.get();
  }

  @Override
  public void inject(MainFragment fragment) {
    MainFragment_MembersInjector.create(getDataManagerProvider, provideMainPresenterProvider)
        .injectMembers(fragment);
  }

  @Override
  public void inject(PurchaseActivity activity) {
    activity.dataManager = getDataManagerProvider.get();
    // Makes two separate get calls. If the application component hands out one shared DataManager,
    // the field and the presenter hold the same object. A new PurchasePresenter is built on each
    // injection.
    activity.mPresenter = new PurchasePresenter(getDataManagerProvider.get());
  }

  @Override
  public void inject(SubCategoryActivity activity) {
    activity.dataManager = getDataManagerProvider.get();
  }

  @Override
  public void inject(DetailsActivity activity) {
    DetailsActivity_MembersInjector.create(getDataManagerProvider).injectMembers(activity);
  }

  @Override
  public void inject(SlidesActivity activity) {
    SlidesActivity_MembersInjector.create(getDataManagerProvider).injectMembers(activity);
  }

  @Override
  public void inject(HomeFragment fragment) {
    fragment.dataManager = getDataManagerProvider.get();
    // Builds a new HomePresenter per injection, calling get on all four providers at that moment
    // rather than going through a cached provider.
    fragment.mPresenter = new HomePresenter(getDataManagerProvider.get(), getDaoMasterProvider.get(),
        provideCompositeDisposableProvider.get(), provideSchedulerProvider.get());
  }

  @Override
  public void inject(ProgressTabFragment fragment) {
    // Each of these injectors is created with only the DataManager provider.
    ProgressTabFragment_MembersInjector.create(getDataManagerProvider).injectMembers(fragment);
  }

  @Override
  public void inject(QuestionSlideFragment fragment) {
    QuestionSlideFragment_MembersInjector.create(getDataManagerProvider).injectMembers(fragment);
  }

  @Override
  public void inject(QuizSlideFragment fragment) {
    QuizSlideFragment_MembersInjector.create(getDataManagerProvider).injectMembers(fragment);
  }

  @Override
  public void inject(NursingBulletSlideFragment fragment) {
    NursingBulletSlideFragment_MembersInjector.create(getDataManagerProvider).injectMembers(fragment);
  }

  @Override
  public void inject(DictionarySlideFragment fragment) {
    DictionarySlideFragment_MembersInjector.create(getDataManagerProvider).injectMembers(fragment);
  }

  /**
   * Collects both dependencies. build will not proceed until both are set, and each setter rejects
   * null through Preconditions.checkNotNull.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public ActivityComponent build() {
      // A missing module fails here with an IllegalStateException naming the class, instead of a
      // NullPointerException inside initialize when the method reference to the null module is
      // formed.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Calling a setter again replaces the earlier value; the last value set before build is the
      // one used.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
