/*
 * Fills the appDataManager field of a HelpSlideFragment from a Dagger Provider. The constructor or
 * create keeps the provider, and each injection call takes one value from it.
 */
package com.mivavik.questionManage.fragments.slideFragments;

import com.mivavik.ldc.data.AppDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HelpSlideFragment_MembersInjector implements MembersInjector<HelpSlideFragment> {
  private final Provider<AppDataManager> appDataManagerProvider;

  public HelpSlideFragment_MembersInjector(Provider<AppDataManager> appDataManagerProvider) {
    this.appDataManagerProvider = appDataManagerProvider;
  }

  public static MembersInjector<HelpSlideFragment> create(
      Provider<AppDataManager> appDataManagerProvider) {
    return new HelpSlideFragment_MembersInjector(appDataManagerProvider);
  }

  @Override
  public void injectMembers(HelpSlideFragment instance) {
    // A null fragment is rejected with a NullPointerException before the provider is touched; the
    // static injectAppDataManager below skips this check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appDataManager = appDataManagerProvider.get();
  }

  public static void injectAppDataManager(
      HelpSlideFragment instance, Provider<AppDataManager> appDataManagerProvider) {
    instance.appDataManager = appDataManagerProvider.get();
  }
}
