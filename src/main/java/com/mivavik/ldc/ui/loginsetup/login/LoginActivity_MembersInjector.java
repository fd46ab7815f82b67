/*
 * Sets the injected fields of a LoginActivity: first the base activity's data manager through
 * BaseActivity_MembersInjector, then the login presenter from its provider. The providers are
 * stored at construction and queried again on each injectMembers call.
 */
package com.mivavik.ldc.ui.loginsetup.login;

import com.mivavik.ldc.data.DataManager;
import com.mivavik.ldc.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<LoginMvpPresenter<LoginMvpView>> mPresenterProvider;

  public LoginActivity_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<LoginMvpPresenter<LoginMvpView>> mPresenterProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<DataManager> dataManagerProvider,
      Provider<LoginMvpPresenter<LoginMvpView>> mPresenterProvider) {
    return new LoginActivity_MembersInjector(dataManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Rejects a null activity before touching any provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectDataManager(instance, dataManagerProvider);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static helper that sets only the presenter field, skipping both the data manager and the null
   * check.
   */
  public static void injectMPresenter(LoginActivity instance,
      Provider<LoginMvpPresenter<LoginMvpView>> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
