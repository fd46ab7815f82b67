/*
 * Dagger members injector that fills a MainFragment's dataManager and mPresenter fields from two
 * providers. Each injectMembers call asks each provider for one value and writes it straight into
 * the field, so both fields must be visible from this package. The static helpers set one field at
 * a time and have no null check.
 */
package com.mivavik.ldc.ui.main;

import com.mivavik.ldc.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {

    private final Provider<DataManager> dataManagerProvider;
    private final Provider<MainMvpPresenter<MainMvpView>> mPresenterProvider;

    public MainFragment_MembersInjector(Provider<DataManager> dataManagerProvider,
                                        Provider<MainMvpPresenter<MainMvpView>> mPresenterProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<MainFragment> create(Provider<DataManager> dataManagerProvider, Provider<MainMvpPresenter<MainMvpView>> mPresenterProvider) {
        return new MainFragment_MembersInjector(dataManagerProvider, mPresenterProvider);
    }

    @Override
    public void injectMembers(MainFragment instance) {
        // A null fragment is rejected before either provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.dataManager = dataManagerProvider.get();
            instance.mPresenter = mPresenterProvider.get();
        }
    }

    /**
     * A null instance here fails with a NullPointerException on the field write, not with the
     * message used by injectMembers.
     */
    public static void injectDataManager(MainFragment instance, Provider<DataManager> dataManagerProvider) {
        instance.dataManager = dataManagerProvider.get();
    }

    public static void injectMPresenter(MainFragment instance, Provider<MainMvpPresenter<MainMvpView>> mPresenterProvider) {
        instance.mPresenter = mPresenterProvider.get();
    }

}
