/*
 * Sets the injected dataManager field of a ProgressTabFragment from a Provider given to the
 * constructor or to create. Each injectMembers call asks the provider for a value.
 */
package com.mivavik.questionManage.fragments.progressTabFragment;

import com.mivavik.ldc.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgressTabFragment_MembersInjector implements MembersInjector<ProgressTabFragment> {
  private final Provider<DataManager> dataManagerProvider;

  public ProgressTabFragment_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ProgressTabFragment> create(
      Provider<DataManager> dataManagerProvider) {
    return new ProgressTabFragment_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(ProgressTabFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }

  /**
   * Makes the same assignment as injectMembers, but takes the provider as an argument and has no
   * explicit null check, so a null instance fails on the field write itself.
   */
  public static void injectDataManager(ProgressTabFragment instance,
      Provider<DataManager> dataManagerProvider) {
    instance.dataManager = dataManagerProvider.get();
  }
}
