/*
 * Fills DetailsActivity's injected field from a DataManager provider for Dagger. create wraps the
 * provider in a new injector. injectMembers rejects a null instance, runs BaseActivity's own
 * injection with the same provider, and then sets the subclass dataManager field from a second
 * get() call.
 */
package com.mivavik.questionManage.activities;

import com.mivavik.ldc.data.DataManager;
import com.mivavik.ldc.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailsActivity_MembersInjector implements MembersInjector<DetailsActivity> {

    private final Provider<DataManager> dataManagerProvider;

    public DetailsActivity_MembersInjector(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    public static MembersInjector<DetailsActivity> create(Provider<DataManager> dataManagerProvider) {
        return new DetailsActivity_MembersInjector(dataManagerProvider);
    }

    @Override
    public void injectMembers(DetailsActivity instance) {

        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // Base-class injection runs first, then this class's field; each is filled by a separate
        // get() call on the provider.
        BaseActivity_MembersInjector.injectDataManager(instance, dataManagerProvider);
        instance.dataManager = dataManagerProvider.get();
    }
}
