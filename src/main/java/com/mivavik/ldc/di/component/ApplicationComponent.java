/*
 * Application-wide singleton injector. Its three provision methods are all that ActivityComponent
 * can take from it, and the UI DaoMaster is named so it stays apart from other DaoMaster bindings.
 */
package com.mivavik.ldc.di.component;

import android.content.Context;

import com.mivavik.ldc.data.DataManager;
import com.mivavik.ldc.data.db.model.DaoMaster;
import com.mivavik.ldc.di.ApplicationContext;
import com.mivavik.ldc.di.module.ApplicationModule;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {

    @ApplicationContext
    Context context();

    DataManager getDataManager();

    @Named("UI")
    DaoMaster getDaoMaster();
}
