/*
 * Supplies AppDataManager instances for Dagger. The constructor stores one Provider per
 * dependency, and each get() call asks every provider for its current value and passes the results
 * to the AppDataManager constructor in parameter order. The two DaoMaster providers share a type
 * and differ only by position: first the UI database, then the content database, matching the
 * @Named qualifiers on that constructor.
 */
package com.mivavik.ldc.data;

import android.content.Context;

import com.mivavik.ldc.data.db.DbHelper;
import com.mivavik.ldc.data.db.model.DaoMaster;
import com.mivavik.ldc.data.prefs.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppDataManager_Factory implements Factory<AppDataManager> {
  private final Provider<Context> contextProvider;

  private final Provider<DbHelper> dbHelperProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<DaoMaster> daoMasterProvider;

  private final Provider<DaoMaster> daoMasterContentProvider;

  public AppDataManager_Factory(
      Provider<Context> contextProvider,
      Provider<DbHelper> dbHelperProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<DaoMaster> daoMasterProvider,
      Provider<DaoMaster> daoMasterContentProvider) {
    this.contextProvider = contextProvider;
    this.dbHelperProvider = dbHelperProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.daoMasterProvider = daoMasterProvider;
    this.daoMasterContentProvider = daoMasterContentProvider;
  }

  /**
   * Builds a new AppDataManager on every call, and this method keeps no instance of its own.
   */
  @Override
  public AppDataManager get() {
    return new AppDataManager(
        contextProvider.get(),
        dbHelperProvider.get(),
        preferencesHelperProvider.get(),
        daoMasterProvider.get(),
        daoMasterContentProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the providers in the same order and returning
   * the factory typed as Factory.
   */
  public static Factory<AppDataManager> create(
      Provider<Context> contextProvider,
      Provider<DbHelper> dbHelperProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<DaoMaster> daoMasterProvider,
      Provider<DaoMaster> daoMasterContentProvider) {
    return new AppDataManager_Factory(
        contextProvider,
        dbHelperProvider,
        preferencesHelperProvider,
        daoMasterProvider,
        daoMasterContentProvider);
  }
}
