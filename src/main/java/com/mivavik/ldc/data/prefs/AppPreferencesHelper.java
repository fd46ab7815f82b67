/*
 * Stores the signed-in user and the app's plan and launch state in one private SharedPreferences
 * file, each value under its own key. setCurrentUser writes the whole user as Gson JSON and also
 * copies selected fields into their own keys, so the single getters return those values without
 * parsing the JSON. Dates are kept as epoch milliseconds through getDate and putDate, with 0
 * meaning no date. isAppPurchasedOrFreeFor24Hour combines the purchase flag, the free-plan keys
 * and the current clock. Every write uses apply, which updates the in-memory values at once and
 * saves to disk in the background.
 */
package com.mivavik.ldc.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.mivavik.ldc.data.DataManager;
import com.mivavik.ldc.di.ApplicationContext;
import com.mivavik.ldc.model.user.User;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps the signed-in user and the app's plan state in SharedPreferences.
 */
@Singleton
public class AppPreferencesHelper implements PreferencesHelper {

    /**
     * Public so other code can open the same file; a different name would start from an empty file
     * and lose what installed copies already stored.
     */
    public static final String PREF_NAME = "ldc_pref";

    /**
     * Each key string is the name stored on the device; renaming one makes existing installs fall
     * back to that getter's default.
     */
    private static final String PREF_KEY_CURRENT_USER = "PREF_KEY_CURRENT_USER";
    private static final String PREF_KEY_USER_LOGGED_IN_MODE = "PREF_KEY_USER_LOGGED_IN_MODE";
    private static final String PREF_KEY_CURRENT_USER_DEVICE_ID = "PREF_KEY_CURRENT_USER_DEVICE_ID";
    private static final String PREF_KEY_CURRENT_USER_EMAIL = "PREF_KEY_CURRENT_USER_EMAIL";
    private static final String PREF_KEY_CURRENT_USER_COUNTRY = "PREF_KEY_CURRENT_USER_COUNTRY";
    private static final String PREF_KEY_VERIFIED_WITH_OTP = "PREF_KEY_VERIFIED_WITH_OTP";
    private static final String PREF_KEY_REGISTRATION_DATE = "PREF_KEY_REGISTRATION_DATE";
    private static final String PREF_KEY_PAYMENT_DATE = "PREF_KEY_PAYMENT_DATE";
    private static final String PREF_KEY_PASSWORD = "PREF_KEY_PASSWORD";
    private static final String PREF_KEY_EXPIRY_DATE = "PREF_KEY_EXPIRY_DATE";
    private static final String PREF_KEY_FIREBASE_ID = "PREF_KEY_FIREBASE_ID";
    private static final String PREF_KEY_APP_PLAN = "PREF_KEY_APP_PLAN";
    private static final String PREF_KEY_PHONE_NUMBER = "PREF_KEY_PHONE_NUMBER";
    private static final String PREF_KEY_FULL_NAME = "PREF_KEY_FULL_NAME";
    private static final String PREF_KEY_UUID = "PREF_KEY_UUID";
    private static final String PREF_KEY_IN_APP_SUBS_PURCHASED = "PREF_KEY_IN_APP_SUBS_PURCHASED";
    private static final String PREF_KEY_DEVICE_CHANGE_IN_PROGRESS = "PREF_KEY_DEVICE_CHANGE_IN_PROGRESS";
    private static final String PREF_KEY_TFH_START_TIME = "PREF_KEY_TFH_START_TIME";
    private static final String PREF_KEY_TFH_END_TIME = "PREF_KEY_TFH_END_TIME";
    private static final String PREF_KEY_TFH_STARTED = "PREF_KEY_TFH_STARTED";
    private static final String PREF_KEY_FREE_PLAN_FINISHED = "PREF_KEY_FREE_PLAN_FINISHED";
    private static final String PREF_KEY_SHOW_24_HOURS_POPUP = "PREF_KEY_SHOW_24_HOURS_POPUP";
    private static final String PREF_KEY_PURCHASE_DATE = "PREF_KEY_PURCHASE_DATE";
    private static final String PREF_KEY_PURCHASE_DATE_END = "PREF_KEY_PURCHASE_DATE_END";
    private static final String PREF_KEY_FIRST_LAUNCH = "PREF_KEY_FIRST_LAUNCH";
    private static final String PREF_KEY_SYNC_WITH_FIREBASE = "PREF_KEY_SYNC_WITH_FIREBASE";
    private static final String PREF_KEY_LAST_UPDATED = "PREF_KEY_LAST_UPDATED";
    private static final String PREF_KEY_INSTALL_DATE = "PREF_KEY_INSTALL_DATE";
    private static final String PREF_KEY_FREE_24_HOURS_AVAILED = "PREF_KEY_FREE_24_HOURS_AVAILED";

    /**
     * Shared by all methods; SharedPreferences keeps an in-memory copy, so a read right after an
     * apply already sees the new value.
     */
    private final SharedPreferences mPrefs;

    @Inject
    public AppPreferencesHelper(@ApplicationContext Context context) {
        // MODE_PRIVATE keeps the file readable only by this app; the injected application context
        // is used to open it.
        mPrefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public User getCurrentUser() {
        // With nothing stored, an empty User is returned instead of null, so callers get an object
        // even before any sign-in.
        String json = mPrefs.getString(PREF_KEY_CURRENT_USER, null);
        return json == null ? new User() : new Gson().fromJson(json, User.class);
    }

    /**
     * Stores the account and takes over its identity, phone verification and plan; null forgets it.
     */
    @Override
    public void setCurrentUser(User user) {
        // Null removes only the JSON entry; the email, uuid, device id, phone, plan and free-plan
        // keys copied earlier keep their last values.
        if (user == null) {
            mPrefs.edit().remove(PREF_KEY_CURRENT_USER).apply();
            return;
        }
        // The JSON is written first, then each setter below applies its own separate edit, so the
        // keys are updated one after another rather than in one commit.
        mPrefs.edit().putString(PREF_KEY_CURRENT_USER, new Gson().toJson(user)).apply();
        // Copies the identity fields into their own keys so getCurrentUserEmail,
        // getCurrentUserUuid and getCurrentUserDeviceId match the stored user.
        setCurrentUserEmail(user.getEmail());
        setCurrentUserUuid(user.getUuid());
        setCurrentUserDeviceId(user.getDeviceId());
        setPhoneNumber(user.getPhoneNumber());
        setVerifiedWithOTP(user.isOtpVerified());
        // A null plan leaves the stored plan as it was, so getCurrentUserAppPlan keeps its
        // previous value or its NON_PAID_PLAN default.
        if (user.getAppPlan() != null) {
            setCurrentUserAppPlan(user.getAppPlan());
        }
        // The free-plan flags and times are taken from the user, so isAppPurchasedOrFreeFor24Hour
        // reflects them right after this call.
        setCurrentUsertFHFreePlanStarted(user.isTFHFreePlanStarted());
        setCurrentUsertFHFreePlanStartTime(user.getTFHFreePlanStartTime());
        setCurrentUsertFHFreePlanEndTime(user.getTFHFreePlanEndTime());
        setCurrentUserFreePlanFinished(user.isFreePlanCompleted());
        setCurrentUserPurchaseDate(user.getPurchasedDate());
        setCurrentUserPurchaseDateEnd(user.getPurchaseDateEnd());
    }

    @Override
    public int getCurrentUserLoggedInMode() {
        // Defaults to the logged-out type, so a fresh install reads as logged out.
        return mPrefs.getInt(PREF_KEY_USER_LOGGED_IN_MODE,
                DataManager.LoggedInMode.LOGGED_IN_MODE_LOGGED_OUT.getType());
    }

    @Override
    public void setCurrentUserLoggedInMode(DataManager.LoggedInMode mode) {
        // Stores the mode's int type rather than the enum, so the getter returns an int to compare
        // with getType().
        mPrefs.edit().putInt(PREF_KEY_USER_LOGGED_IN_MODE, mode.getType()).apply();
    }

    @Override
    public String getCurrentUserDeviceId() {
        return mPrefs.getString(PREF_KEY_CURRENT_USER_DEVICE_ID, null);
    }

    @Override
    public void setCurrentUserDeviceId(String deviceId) {
        mPrefs.edit().putString(PREF_KEY_CURRENT_USER_DEVICE_ID, deviceId).apply();
    }

    @Override
    public String getCurrentUserEmail() {
        return mPrefs.getString(PREF_KEY_CURRENT_USER_EMAIL, null);
    }

    @Override
    public void setCurrentUserEmail(String email) {
        mPrefs.edit().putString(PREF_KEY_CURRENT_USER_EMAIL, email).apply();
    }

    @Override
    public String getCurrentUserCountry() {
        // setCurrentUser does not write this key; only setCurrentUserCountry changes it.
        return mPrefs.getString(PREF_KEY_CURRENT_USER_COUNTRY, null);
    }

    @Override
    public void setCurrentUserCountry(String country) {
        mPrefs.edit().putString(PREF_KEY_CURRENT_USER_COUNTRY, country).apply();
    }

    @Override
    public boolean getVerifiedWithOTP() {
        // False until set, so nothing stored reads as not verified.
        return mPrefs.getBoolean(PREF_KEY_VERIFIED_WITH_OTP, false);
    }

    @Override
    public void setVerifiedWithOTP(boolean key) {
        mPrefs.edit().putBoolean(PREF_KEY_VERIFIED_WITH_OTP, key).apply();
    }

    @Override
    public String[] getStates() {
        return new String[0];
    }

    @Override
    public Date getCurrentUserRegistrationDate() {
        // Null when never set or when null was set; see getDate.
        return getDate(PREF_KEY_REGISTRATION_DATE);
    }

    @Override
    public void setCurrentUserRegistrationDate(Date registrationDate) {
        putDate(PREF_KEY_REGISTRATION_DATE, registrationDate);
    }

    @Override
    public Date getCurrentUserPaymentDate() {
        return getDate(PREF_KEY_PAYMENT_DATE);
    }

    @Override
    public void setCurrentUserPaymentDate(Date paymentDate) {
        putDate(PREF_KEY_PAYMENT_DATE, paymentDate);
    }

    @Override
    public String getCurrentUserPassword() {
        return mPrefs.getString(PREF_KEY_PASSWORD, null);
    }

    @Override
    public void setCurrentUserPassword(String password) {
        mPrefs.edit().putString(PREF_KEY_PASSWORD, password).apply();
    }

    @Override
    public Date getCurrentUserExpiryDate() {
        return getDate(PREF_KEY_EXPIRY_DATE);
    }

    @Override
    public void setCurrentUserExpiryDate(Date expiryDate) {
        putDate(PREF_KEY_EXPIRY_DATE, expiryDate);
    }

    @Override
    public String getCurrentUserFirebaseId() {
        return mPrefs.getString(PREF_KEY_FIREBASE_ID, null);
    }

    @Override
    public void setCurrentUserFirebaseId(String firebaseId) {
        mPrefs.edit().putString(PREF_KEY_FIREBASE_ID, firebaseId).apply();
    }

    @Override
    public String getCurrentUserAppPlan() {
        // NON_PAID_PLAN is the fallback whenever the key is absent.
        return mPrefs.getString(PREF_KEY_APP_PLAN, "NON_PAID_PLAN");
    }

    @Override
    public void setCurrentUserAppPlan(String appPlan) {
        mPrefs.edit().putString(PREF_KEY_APP_PLAN, appPlan).apply();
    }

    @Override
    public String getPhoneNumber() {
        return mPrefs.getString(PREF_KEY_PHONE_NUMBER, null);
    }

    @Override
    public void setPhoneNumber(String key) {
        mPrefs.edit().putString(PREF_KEY_PHONE_NUMBER, key).apply();
    }

    @Override
    public String getCurrentUserFullName() {
        return mPrefs.getString(PREF_KEY_FULL_NAME, null);
    }

    @Override
    public void setCurrentUserFullName(String key) {
        mPrefs.edit().putString(PREF_KEY_FULL_NAME, key).apply();
    }

    @Override
    public String getCurrentUserUuid() {
        return mPrefs.getString(PREF_KEY_UUID, null);
    }

    @Override
    public void setCurrentUserUuid(String uuid) {
        mPrefs.edit().putString(PREF_KEY_UUID, uuid).apply();
    }

    @Override
    public boolean isInAppSubsPurchased() {
        // Defaults to false; setCurrentUser does not write it, only setInAppSubsPurchased does.
        return mPrefs.getBoolean(PREF_KEY_IN_APP_SUBS_PURCHASED, false);
    }

    @Override
    public void setInAppSubsPurchased(boolean key) {
        mPrefs.edit().putBoolean(PREF_KEY_IN_APP_SUBS_PURCHASED, key).apply();
    }

    @Override
    public boolean getDeviceChangeRequestInProgress() {
        // False when never set; only deviceChangeRequestInProgress writes it.
        return mPrefs.getBoolean(PREF_KEY_DEVICE_CHANGE_IN_PROGRESS, false);
    }

    @Override
    public void deviceChangeRequestInProgress(boolean inProgress) {
        mPrefs.edit().putBoolean(PREF_KEY_DEVICE_CHANGE_IN_PROGRESS, inProgress).apply();
    }

    @Override
    public long getCurrentUsertFHFreePlanStartTime() {
        // 0 when no free-plan start was stored.
        return mPrefs.getLong(PREF_KEY_TFH_START_TIME, 0);
    }

    @Override
    public void setCurrentUsertFHFreePlanStartTime(long key) {
        mPrefs.edit().putLong(PREF_KEY_TFH_START_TIME, key).apply();
    }

    @Override
    public long getCurrentUsertFHFreePlanEndTime() {
        // Epoch milliseconds, since isAppPurchasedOrFreeFor24Hour compares it with
        // System.currentTimeMillis; the default 0 is always in the past, so an unset end time
        // never grants access.
        return mPrefs.getLong(PREF_KEY_TFH_END_TIME, 0);
    }

    @Override
    public void setCurrentUsertFHFreePlanEndTime(long key) {
        mPrefs.edit().putLong(PREF_KEY_TFH_END_TIME, key).apply();
    }

    @Override
    public boolean getCurrentUsertFHFreePlanStarted() {
        return mPrefs.getBoolean(PREF_KEY_TFH_STARTED, false);
    }

    @Override
    public void setCurrentUsertFHFreePlanStarted(boolean key) {
        mPrefs.edit().putBoolean(PREF_KEY_TFH_STARTED, key).apply();
    }

    @Override
    public boolean getCurrentUserFreePlanFinished() {
        return mPrefs.getBoolean(PREF_KEY_FREE_PLAN_FINISHED, false);
    }

    @Override
    public void setCurrentUserFreePlanFinished(boolean key) {
        mPrefs.edit().putBoolean(PREF_KEY_FREE_PLAN_FINISHED, key).apply();
    }

    @Override
    public void show24HoursPopup(boolean key) {
        mPrefs.edit().putBoolean(PREF_KEY_SHOW_24_HOURS_POPUP, key).apply();
    }

    @Override
    public long getCurrentUserPurchaseDate() {
        return mPrefs.getLong(PREF_KEY_PURCHASE_DATE, 0);
    }

    @Override
    public void setCurrentUserPurchaseDate(long purchaseDate) {
        mPrefs.edit().putLong(PREF_KEY_PURCHASE_DATE, purchaseDate).apply();
    }

    @Override
    public Long getCurrentUserPurchaseDateEnd() {
        // The stored primitive is boxed on return; 0 when nothing was stored or null was passed to
        // the setter.
        return mPrefs.getLong(PREF_KEY_PURCHASE_DATE_END, 0);
    }

    @Override
    public void setCurrentUserPurchaseDateEnd(Long purchaseDateEnd) {
        // A long preference cannot hold null, so null is stored as 0 and reads back as 0, not
        // null.
        mPrefs.edit().putLong(PREF_KEY_PURCHASE_DATE_END, purchaseDateEnd == null ? 0 : purchaseDateEnd).apply();
    }

    /**
     * True while a subscription is bought, or the free 24-hour plan runs.
     */
    @Override
    public boolean isAppPurchasedOrFreeFor24Hour() {
        // The purchase flag short-circuits the rest; otherwise the plan must be started, not
        // marked finished, and the clock must still be before the end time. Example: with end time
        // 1,000,000 and clock 999,999 the result is true, and at 1,000,000 it is false.
        return isInAppSubsPurchased()
                || (getCurrentUsertFHFreePlanStarted() && !getCurrentUserFreePlanFinished()
                && System.currentTimeMillis() < getCurrentUsertFHFreePlanEndTime());
    }

    @Override
    public boolean isAppFirstLaunch() {
        // Defaults to true, so a new install counts as a first launch until setAppFirstLaunch
        // runs.
        return mPrefs.getBoolean(PREF_KEY_FIRST_LAUNCH, true);
    }

    @Override
    public void setAppFirstLaunch() {
        // Always writes false, and no method here sets it back to true.
        mPrefs.edit().putBoolean(PREF_KEY_FIRST_LAUNCH, false).apply();
    }

    @Override
    public boolean isAppSyncWithFirebase() {
        return mPrefs.getBoolean(PREF_KEY_SYNC_WITH_FIREBASE, false);
    }

    @Override
    public void setAppSyncWithFirebase(boolean key) {
        mPrefs.edit().putBoolean(PREF_KEY_SYNC_WITH_FIREBASE, key).apply();
    }

    @Override
    public String getLastUpdated() {
        // Kept as free text; nothing in this class parses it.
        return mPrefs.getString(PREF_KEY_LAST_UPDATED, null);
    }

    @Override
    public void setLastUpdated(String date) {
        mPrefs.edit().putString(PREF_KEY_LAST_UPDATED, date).apply();
    }

    @Override
    public Date getAppInstallDate() {
        return getDate(PREF_KEY_INSTALL_DATE);
    }

    @Override
    public void setAppInstallDate(Date key) {
        putDate(PREF_KEY_INSTALL_DATE, key);
    }

    @Override
    public boolean isFreeTwentyFourHoursAvailed() {
        // False until set; setCurrentUser does not touch this key.
        return mPrefs.getBoolean(PREF_KEY_FREE_24_HOURS_AVAILED, false);
    }

    @Override
    public void setFreeTwentyFourHoursAvailed(boolean key) {
        mPrefs.edit().putBoolean(PREF_KEY_FREE_24_HOURS_AVAILED, key).apply();
    }

    private Date getDate(String key) {
        // 0 is the no-date marker, so a date at exactly the epoch start reads back as null.
        long time = mPrefs.getLong(key, 0);
        return time == 0 ? null : new Date(time);
    }

    private void putDate(String key, Date date) {
        // Null is stored as 0, the same marker getDate turns back into null.
        mPrefs.edit().putLong(key, date == null ? 0 : date.getTime()).apply();
    }
}
