package com.mivavik.ldc.ui;

import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.provider.Settings;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.mivavik.ldc.NCLEXApp;
import com.mivavik.ldc.data.DataManager;
import com.mivavik.ldc.model.user.User;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.UUID;

/** Shared steps of the main-screen tests: a signed-in account, inline background work, the databases. */
public final class MainScreenTestSupport {

    private MainScreenTestSupport() {
    }

    public static DataManager dataManager() {
        return ((NCLEXApp) RuntimeEnvironment.getApplication()).getComponent().getDataManager();
    }

    /** AsyncTasks and io work run at once, so each step ends on the next idle(); undo with RxJavaPlugins.reset(). */
    public static void runBackgroundWorkInline() {
        // Each task runs at once on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Only the io scheduler is replaced; computation and other schedulers stay asynchronous.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Also lets layout passes and animations run. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Signs in an unpaid account of this device whose progress restore has already run. */
    public static User signIn() {
        // A fresh random id on each call keeps accounts from colliding between tests.
        String deviceId = UUID.randomUUID().toString();
        // ANDROID_ID is set to the same id as the account's device id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, deviceId);
        User user = new User();
        user.setUuid("uid-" + deviceId);
        user.setEmail(deviceId + "@mail.example");
        user.setDeviceId(deviceId);
        user.setLoggedIn(true);
        user.setOtpVerified(true);
        // This is not P1 to P3, so Constants.paidAppPlan reports it as unpaid.
        user.setAppPlan("NON_PAID_PLAN");
        FirebaseDatabase.getInstance().getReference().child("users").child(user.getUuid()).setValue(user);
        dataManager().setCurrentUser(user);
        dataManager().setAppSyncWithFirebase(true);
        return user;
    }

    /** The account as the users store holds it now. */
    public static User storedUser(String uuid) {
        // An array, because the anonymous listener cannot assign an outer local variable.
        User[] user = new User[1];
        FirebaseDatabase.getInstance().getReference().child("users").child(uuid)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        user[0] = dataSnapshot.getValue(User.class);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });
        // The listener fires on the main looper. The result is null if it has not fired, or if the
        // node is missing or the read was cancelled.
        idle();
        return user[0];
    }

    /** Runs SQL with bind args on the UI (ui = true) or CONTENT database. */
    public static void exec(boolean ui, String sql, Object... args) {
        SQLiteDatabase db = open(ui);
        db.execSQL(sql, args);
        // Each call opens and closes its own connection; statements are not grouped in a
        // transaction.
        db.close();
    }

    /** The first column of the first row, or null. */
    public static String query(boolean ui, String sql, String... args) {
        SQLiteDatabase db = open(ui);
        try (Cursor cursor = db.rawQuery(sql, args)) {
            // Null for no rows or for a null value; only the first column of the first row is
            // read.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            db.close();
        }
    }

    private static SQLiteDatabase open(boolean ui) {
        // OPEN_READWRITE without a create flag, so the database file must already exist.
        return SQLiteDatabase.openDatabase((ui ? NCLEXApp.file : NCLEXApp.fileContent).getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
    }
}
