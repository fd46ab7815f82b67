/*
 * Implements ApplicationComponent by wiring ApplicationModule's factory methods into providers,
 * most of them cached with DoubleCheck so each object is made once per component. The DataManager
 * provider is built from the context, the database helper, the preferences helper and both
 * DaoMaster providers. Nothing is created until the first get. A Builder that requires the module
 * is the only way to get an instance.
 */
package com.mivavik.ldc.di.component;

import android.content.Context;

import com.mivavik.ldc.data.AppDataManager_Factory;
import com.mivavik.ldc.data.DataManager;
import com.mivavik.ldc.data.db.AppDbHelper;
import com.mivavik.ldc.data.db.DbHelper;
import com.mivavik.ldc.data.db.model.DaoMaster;
import com.mivavik.ldc.data.prefs.AppPreferencesHelper;
import com.mivavik.ldc.data.prefs.PreferencesHelper;
import com.mivavik.ldc.di.module.ApplicationModule;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the form Dagger generates for ApplicationComponent.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Context> provideContextProvider;

  private Provider<DaoMaster> provideUiDaoMasterProvider;

  private Provider<DaoMaster> provideContentDaoMasterProvider;

  private Provider<DbHelper> provideDbHelperProvider;

  private Provider<PreferencesHelper> providePreferencesHelperProvider;

  private Provider<DataManager> provideDataManagerProvider;

  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    final ApplicationModule module = builder.applicationModule;
    // Left uncached, so every context() call goes back to the module.
    this.provideContextProvider = module::provideContext;
    this.provideUiDaoMasterProvider = DoubleCheck.provider(module::provideUiDaoMaster);
    this.provideContentDaoMasterProvider = DoubleCheck.provider(module::provideContentDaoMaster);
    // The database helper is built on the UI DaoMaster, so it uses the same cached instance that
    // getDaoMaster returns.
    this.provideDbHelperProvider = DoubleCheck.provider(
        () -> module.provideDbHelper(new AppDbHelper(provideUiDaoMasterProvider.get())));
    this.providePreferencesHelperProvider = DoubleCheck.provider(
        () -> module.providePreferencesHelper(new AppPreferencesHelper(provideContextProvider.get())));
    // The content DaoMaster is reachable only through this factory, which receives providers
    // rather than values. DoubleCheck makes the DataManager once and returns it on every
    // getDataManager.
    this.provideDataManagerProvider = DoubleCheck.provider(
        () -> module.provideDataManager(AppDataManager_Factory.create(
            provideContextProvider,
            provideDbHelperProvider,
            providePreferencesHelperProvider,
            provideUiDaoMasterProvider,
            provideContentDaoMasterProvider).get()));
  }

  @Override
  public Context context() {
    return provideContextProvider.get();
  }

  @Override
  public DataManager getDataManager() {
    return provideDataManagerProvider.get();
  }

  @Override
  public DaoMaster getDaoMaster() {
    // Returns the UI database master, matching the Named UI binding, not the content one.
    return provideUiDaoMasterProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    public ApplicationComponent build() {
      // Without this check, initialize would fail with a NullPointerException at the first method
      // reference to the null module.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
