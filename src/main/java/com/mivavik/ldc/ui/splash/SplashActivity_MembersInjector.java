/*
 * Fills a SplashActivity's injected fields from two providers: first the data manager, through the
 * base-activity injector, then the presenter. create wraps the constructor, and injectMPresenter
 * sets only the presenter field.
 */
package com.mivavik.ldc.ui.splash;

import com.mivavik.ldc.data.DataManager;
import com.mivavik.ldc.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SplashMvpPresenter<SplashMvpView>> mPresenterProvider;

  public SplashActivity_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SplashMvpPresenter<SplashMvpView>> mPresenterProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<DataManager> dataManagerProvider,
      Provider<SplashMvpPresenter<SplashMvpView>> mPresenterProvider) {
    return new SplashActivity_MembersInjector(dataManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // A null instance fails fast with a NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectDataManager(instance, dataManagerProvider);
    // get() is called on every injection, so whether activities share a presenter depends on the
    // provider's scope.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(SplashActivity instance,
      Provider<SplashMvpPresenter<SplashMvpView>> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
