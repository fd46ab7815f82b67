/*
 * Supplies the application-wide Dagger bindings: the Application as the @ApplicationContext
 * Context, two greenDAO DaoMasters told apart by @Named("UI") and @Named("CONTENT"), and the data,
 * database and preference helpers bound to their implementations. Every provider except the
 * context one is @Singleton, so each database is opened once per application component.
 */
package com.mivavik.ldc.di.module;

import android.app.Application;
import android.content.Context;

import com.mivavik.ldc.NCLEXApp;
import com.mivavik.ldc.R;
import com.mivavik.ldc.data.AppDataManager;
import com.mivavik.ldc.data.DataManager;
import com.mivavik.ldc.data.db.AppDbHelper;
import com.mivavik.ldc.data.db.DbHelper;
import com.mivavik.ldc.data.db.model.DaoMaster;
import com.mivavik.ldc.data.prefs.AppPreferencesHelper;
import com.mivavik.ldc.data.prefs.PreferencesHelper;
import com.mivavik.ldc.di.ApplicationContext;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class ApplicationModule {

    private final Application mApplication;

    public ApplicationModule(Application application) {
        mApplication = application;
    }

    /**
     * The key of the content database, from the app's name.
     */
    public static String title(String appName) {
        return appName;
    }

    @Provides
    @ApplicationContext
    public Context provideContext() {
        return mApplication;
    }

    @Provides
    @Named("UI")
    @Singleton
    public DaoMaster provideUiDaoMaster() {
        // Opens a writable database at NCLEXApp.file, so that path must be set before this
        // DaoMaster is first requested.
        return new DaoMaster(new DaoMaster.DevOpenHelper(mApplication,
                NCLEXApp.file.getAbsolutePath()).getWritableDb());
    }

    @Provides
    @Named("CONTENT")
    @Singleton
    public DaoMaster provideContentDaoMaster() {
        // Opens the database at NCLEXApp.fileContent read-only and encrypted, with the key that
        // title() gives for the appName string resource.
        return new DaoMaster(new DaoMaster.DevOpenHelper(mApplication,
                NCLEXApp.fileContent.getAbsolutePath())
                .getEncryptedReadableDb(title(mApplication.getString(R.string.appName))));
    }

    @Provides
    @Singleton
    public DbHelper provideDbHelper(AppDbHelper appDbHelper) {
        return appDbHelper;
    }

    @Provides
    @Singleton
    public PreferencesHelper providePreferencesHelper(AppPreferencesHelper appPreferencesHelper) {
        return appPreferencesHelper;
    }

    @Provides
    @Singleton
    public DataManager provideDataManager(AppDataManager appDataManager) {
        return appDataManager;
    }
}
