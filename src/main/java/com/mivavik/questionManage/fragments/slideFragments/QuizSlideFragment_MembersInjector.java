/*
 * Dagger member injector that sets the fragment's dataManager field from a Provider, calling get()
 * on each injection. injectMembers rejects a null fragment with a NullPointerException, while the
 * static injectDataManager assigns without that check.
 */
package com.mivavik.questionManage.fragments.slideFragments;

import com.mivavik.ldc.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@linkplain MembersInjector member injector} for the field {@link QuizSlideFragment#dataManager}.
 *
 * @see MembersInjector
 */
public final class QuizSlideFragment_MembersInjector implements MembersInjector<QuizSlideFragment> {
  private final Provider<DataManager> dataManagerProvider;

  public QuizSlideFragment_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<QuizSlideFragment> create(Provider<DataManager> dataManagerProvider) {
    return new QuizSlideFragment_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(QuizSlideFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Takes a fresh value from the provider each time; whether it is the same instance depends on
    // the provider's scope.
    instance.dataManager = dataManagerProvider.get();
  }

  public static void injectDataManager(QuizSlideFragment instance, Provider<DataManager> dataManagerProvider) {
    instance.dataManager = dataManagerProvider.get();
  }
}
