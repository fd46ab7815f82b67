/*
 * Sets the dataManager field of a DictionarySlideFragment from a Provider given to the constructor
 * or to create. Each injectMembers call asks the provider for a value.
 */
package com.mivavik.questionManage.fragments.dictionary;

import com.mivavik.ldc.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DictionarySlideFragment_MembersInjector implements MembersInjector<DictionarySlideFragment> {
  private final Provider<DataManager> dataManagerProvider;

  public DictionarySlideFragment_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<DictionarySlideFragment> create(
      Provider<DataManager> dataManagerProvider) {
    return new DictionarySlideFragment_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(DictionarySlideFragment instance) {
    // A null instance is rejected with a NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }
}
