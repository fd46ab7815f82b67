/*
 * Dagger factory that builds a new MainPresenter on each get call. The four constructor arguments
 * come from their providers at that moment, and the members injector then runs on the built
 * presenter before it is returned. create is the static entry point and only wraps the
 * constructor.
 */
package com.mivavik.ldc.ui.main;

import com.mivavik.ldc.data.DataManager;
import com.mivavik.ldc.data.db.model.DaoMaster;
import com.mivavik.ldc.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MainPresenter_Factory<V extends MainMvpView> implements Factory<MainPresenter<V>> {
    /**
     * This runs after construction, so injected fields are set only once the constructor and
     * BasePresenter's constructor have finished.
     */
    private final MembersInjector<MainPresenter<V>> mainPresenterMembersInjector;
    private final Provider<DataManager> dataManagerProvider;

    private final Provider<DaoMaster> daoMasterProvider;
    private final Provider<CompositeDisposable> compositeDisposableProvider;
    private final Provider<SchedulerProvider> schedulerProvider;

    public MainPresenter_Factory(
            MembersInjector<MainPresenter<V>> mainPresenterMembersInjector,
            Provider<DataManager> dataManagerProvider,
            Provider<DaoMaster> daoMasterProvider,
            Provider<CompositeDisposable> compositeDisposableProvider,
            Provider<SchedulerProvider> schedulerProvider) {
        this.mainPresenterMembersInjector = mainPresenterMembersInjector;
        this.dataManagerProvider = dataManagerProvider;
        this.daoMasterProvider = daoMasterProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Each call asks each of the four providers once, in declaration order.
     * MembersInjectors.injectMembers then injects fields into the new presenter and returns that
     * same instance, so no presenter is cached here.
     */
    @Override
    public MainPresenter<V> get() {
        return MembersInjectors.injectMembers(
                mainPresenterMembersInjector,
                new MainPresenter<V>(
                        dataManagerProvider.get(),
                        daoMasterProvider.get(),
                        compositeDisposableProvider.get(),
                        schedulerProvider.get()));
    }

    /**
     * V is fixed by the caller's type arguments. The factory and the presenters it builds then
     * share that view type.
     */
    public static <V extends MainMvpView> Factory<MainPresenter<V>> create(
            MembersInjector<MainPresenter<V>> mainPresenterMembersInjector,
            Provider<DataManager> dataManagerProvider,
            Provider<DaoMaster> daoMasterProvider,
            Provider<CompositeDisposable> compositeDisposableProvider,
            Provider<SchedulerProvider> schedulerProvider) {
        return new MainPresenter_Factory<V>(
                mainPresenterMembersInjector,
                dataManagerProvider,
                daoMasterProvider,
                compositeDisposableProvider,
                schedulerProvider);
    }
}
