/*
 * Acts as the Dagger members injector for SlidesActivity: create wraps a DataManager provider, and
 * injectMembers fills the activity's fields from it.
 */
package com.mivavik.questionManage.activities.slideActivity;

import com.mivavik.ldc.data.DataManager;
import com.mivavik.ldc.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets dataManager on both the BaseActivity field and the SlidesActivity field; it sits in this
 * package because the SlidesActivity field is package-private.
 */
public final class SlidesActivity_MembersInjector implements MembersInjector<SlidesActivity> {

    private final Provider<DataManager> dataManagerProvider;

    public SlidesActivity_MembersInjector(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    public static MembersInjector<SlidesActivity> create(Provider<DataManager> dataManagerProvider) {
        return new SlidesActivity_MembersInjector(dataManagerProvider);
    }

    @Override
    public void injectMembers(SlidesActivity instance) {
        // A null activity fails at once with an explicit message rather than later inside a field
        // write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is called once for the base field and again for the subclass field, so the
        // two fields share an instance only if the provider returns the same one.
        BaseActivity_MembersInjector.injectDataManager(instance, dataManagerProvider);
        instance.dataManager = dataManagerProvider.get();
    }
}
