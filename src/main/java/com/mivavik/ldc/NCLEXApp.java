/*
 * Prepares the app process: each start builds any missing SQLite database from a bundled SQL
 * script, then starts the Facebook SDK, builds the Dagger component and records the install date
 * on first launch. Database paths live in static fields, and the component is returned by
 * getComponent.
 */
package com.mivavik.ldc;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.facebook.FacebookSdk;
import com.mivavik.ldc.data.DataManager;
import com.mivavik.ldc.di.component.ApplicationComponent;
import com.mivavik.ldc.di.component.DaggerApplicationComponent;
import com.mivavik.ldc.di.module.ApplicationModule;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Scanner;

public class NCLEXApp extends Application {

    /**
     * The UI database (navigation and progress) and the CONTENT database (study material).
     */
    public static File file;
    /**
     * Both paths are set in onCreate, so they are null if read before it runs.
     */
    public static File fileContent;

    private ApplicationComponent mApplicationComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        file = getDatabasePath("ui.db");
        fileContent = getDatabasePath("content.db");
        // Both databases are built before the component, so the files exist when getDataManager
        // runs below.
        createDatabase(file, "ui.sql");
        createDatabase(fileContent, "content.sql");
        FacebookSdk.sdkInitialize(this);

        mApplicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this)).build();

        DataManager dataManager = mApplicationComponent.getDataManager();
        // Only the first start writes the install date, so later starts keep the original one.
        if (dataManager.isAppFirstLaunch()) {
            dataManager.setAppInstallDate(new Date());
            dataManager.setAppFirstLaunch();
        }
    }

    public ApplicationComponent getComponent() {
        return mApplicationComponent;
    }

    /**
     * On the first start, builds the database from the SQL shipped in the assets.
     */
    private void createDatabase(File db, String sqlAsset) {
        if (db.exists()) {
            return;
        }
        // openOrCreateDatabase cannot create a file in a missing folder, so the folder is made
        // first.
        db.getParentFile().mkdirs();
        try (InputStream in = getAssets().open(sqlAsset);
             Scanner scanner = new Scanner(in, "UTF-8").useDelimiter(";\\s*\\n")) {
            SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(db, null);
            // One transaction commits all statements together.
            database.beginTransaction();
            while (scanner.hasNext()) {
                String statement = scanner.next().trim();
                if (!statement.isEmpty()) {
                    database.execSQL(statement);
                }
            }
            database.setTransactionSuccessful();
            database.endTransaction();
            database.close();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot create " + db, e);
        }
    }
}
