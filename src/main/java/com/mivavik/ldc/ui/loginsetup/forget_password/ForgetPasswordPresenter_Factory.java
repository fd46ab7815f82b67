/*
 * Builds ForgetPasswordPresenter instances for dependency injection. Each get call pulls a fresh
 * value from all four providers, constructs the presenter with them, and then runs the members
 * injector over the new object. Constructor injection therefore always happens before any field or
 * method injection. The type parameter V only carries the view type through, and create is a
 * static shortcut for the constructor.
 */
package com.mivavik.ldc.ui.loginsetup.forget_password;

import com.mivavik.ldc.data.DataManager;
import com.mivavik.ldc.data.db.model.DaoMaster;
import com.mivavik.ldc.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ForgetPasswordPresenter_Factory<V extends ForgetPasswordMvpView> implements Factory<ForgetPasswordPresenter<V>> {
  /**
   * Applied by get after construction, for members injected outside the constructor.
   */
  private final MembersInjector<ForgetPasswordPresenter<V>> forgetPasswordPresenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  /**
   * At the presenter's constructor this parameter is qualified as the "UI" instance; the factory
   * passes on whatever this provider gives.
   */
  private final Provider<DaoMaster> daoMasterProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ForgetPasswordPresenter_Factory(
      MembersInjector<ForgetPasswordPresenter<V>> forgetPasswordPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider, Provider<DaoMaster> daoMasterProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.forgetPasswordPresenterMembersInjector = forgetPasswordPresenterMembersInjector;
    this.dataManagerProvider = dataManagerProvider;
    this.daoMasterProvider = daoMasterProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ForgetPasswordPresenter<V> get() {
    // The provider values are fetched in constructor order, the presenter is built, then its
    // members are injected, and that same instance is returned.
    return MembersInjectors.injectMembers(forgetPasswordPresenterMembersInjector, new ForgetPasswordPresenter<V>(dataManagerProvider.get(), daoMasterProvider.get(), compositeDisposableProvider.get(), schedulerProvider.get()));
  }

  public static <V extends ForgetPasswordMvpView> Factory<ForgetPasswordPresenter<V>> create(
      MembersInjector<ForgetPasswordPresenter<V>> forgetPasswordPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider, Provider<DaoMaster> daoMasterProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ForgetPasswordPresenter_Factory<V>(forgetPasswordPresenterMembersInjector, dataManagerProvider, daoMasterProvider, compositeDisposableProvider, schedulerProvider);
  }
}
