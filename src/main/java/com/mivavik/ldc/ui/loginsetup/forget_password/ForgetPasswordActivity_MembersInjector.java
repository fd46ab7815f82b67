/*
 * Fills the injected fields of a ForgetPasswordActivity from two providers: the data manager for
 * the base activity and the screen's presenter. create and the constructor only store the
 * providers. Each injectMembers call asks them for fresh values, so whether the presenter is
 * shared depends on the provider's scope.
 */
package com.mivavik.ldc.ui.loginsetup.forget_password;

import com.mivavik.ldc.data.DataManager;
import com.mivavik.ldc.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetPasswordActivity_MembersInjector implements MembersInjector<ForgetPasswordActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<ForgetPasswordMvpPresenter<ForgetPasswordMvpView>> mPresenterProvider;

  public ForgetPasswordActivity_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<ForgetPasswordMvpPresenter<ForgetPasswordMvpView>> mPresenterProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ForgetPasswordActivity> create(
      Provider<DataManager> dataManagerProvider,
      Provider<ForgetPasswordMvpPresenter<ForgetPasswordMvpView>> mPresenterProvider) {
    return new ForgetPasswordActivity_MembersInjector(dataManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ForgetPasswordActivity instance) {
    // A null activity is rejected before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class field is set first, then the subclass's own presenter field.
    BaseActivity_MembersInjector.injectDataManager(instance, dataManagerProvider);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only the presenter, without the base data manager and without the null check.
   */
  public static void injectMPresenter(ForgetPasswordActivity instance,
      Provider<ForgetPasswordMvpPresenter<ForgetPasswordMvpView>> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
