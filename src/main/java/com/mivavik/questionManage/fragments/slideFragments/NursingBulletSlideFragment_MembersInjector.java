/*
 * Assigns the DataManager field appDataManager of a NursingBulletSlideFragment from a Dagger
 * Provider, taking one value per injection call. The fragment reads that field in setInfo and in
 * showInterstitialAd.
 */
package com.mivavik.questionManage.fragments.slideFragments;

import com.mivavik.ldc.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NursingBulletSlideFragment_MembersInjector implements MembersInjector<NursingBulletSlideFragment> {
  private final Provider<DataManager> appDataManagerProvider;

  public NursingBulletSlideFragment_MembersInjector(Provider<DataManager> appDataManagerProvider) {
    this.appDataManagerProvider = appDataManagerProvider;
  }

  public static MembersInjector<NursingBulletSlideFragment> create(
      Provider<DataManager> appDataManagerProvider) {
    return new NursingBulletSlideFragment_MembersInjector(appDataManagerProvider);
  }

  @Override
  public void injectMembers(NursingBulletSlideFragment instance) {
    // A null instance gives a NullPointerException; the static injectAppDataManager assigns the
    // field without that check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appDataManager = appDataManagerProvider.get();
  }

  public static void injectAppDataManager(
      NursingBulletSlideFragment instance, Provider<DataManager> appDataManagerProvider) {
    instance.appDataManager = appDataManagerProvider.get();
  }
}
