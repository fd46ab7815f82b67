/*
 * Assigns the dataManager field of a QuestionSlideFragment from a Dagger Provider of DataManager.
 * The provider comes from the constructor or create, and get is called once per injection.
 */
package com.mivavik.questionManage.fragments.slideFragments;

import com.mivavik.ldc.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuestionSlideFragment_MembersInjector implements MembersInjector<QuestionSlideFragment> {
  private final Provider<DataManager> dataManagerProvider;

  public QuestionSlideFragment_MembersInjector(final Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<QuestionSlideFragment> create(
      final Provider<DataManager> dataManagerProvider) {
    return new QuestionSlideFragment_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(final QuestionSlideFragment instance) {
    // A null instance is rejected with a NullPointerException; injectDataManager below makes the
    // same assignment without this check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }

  public static void injectDataManager(final QuestionSlideFragment instance,
      final Provider<DataManager> dataManagerProvider) {
    instance.dataManager = dataManagerProvider.get();
  }
}
