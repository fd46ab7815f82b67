/*
 * Declares typed reads and writes for the user's account, plan and launch state, mostly as getter
 * and setter pairs that each map to one stored value, plus the derived access check
 * isAppPurchasedOrFreeFor24Hour. AppPreferencesHelper implements it over SharedPreferences. Code
 * that uses this type can be given another storage without changing its calls.
 */
package com.mivavik.ldc.data.prefs;

import com.mivavik.ldc.data.DataManager;
import com.mivavik.ldc.model.user.User;

import java.util.Date;

public interface PreferencesHelper {

    User getCurrentUser();

    /**
     * An implementation may also copy the user's fields into the single-value getters below, as
     * AppPreferencesHelper does.
     */
    void setCurrentUser(User user);

    int getCurrentUserLoggedInMode();

    void setCurrentUserLoggedInMode(DataManager.LoggedInMode mode);

    String getCurrentUserDeviceId();

    void setCurrentUserDeviceId(String deviceId);

    String getCurrentUserEmail();

    void setCurrentUserEmail(String email);

    String getCurrentUserCountry();

    void setCurrentUserCountry(String country);

    /**
     * Read by the same methods that setCurrentUser updates from the user's verification flag.
     */
    boolean getVerifiedWithOTP();

    void setVerifiedWithOTP(boolean key);

    String[] getStates();

    Date getCurrentUserRegistrationDate();

    void setCurrentUserRegistrationDate(Date registrationDate);

    Date getCurrentUserPaymentDate();

    void setCurrentUserPaymentDate(Date paymentDate);

    String getCurrentUserPassword();

    void setCurrentUserPassword(String password);

    Date getCurrentUserExpiryDate();

    void setCurrentUserExpiryDate(Date expiryDate);

    String getCurrentUserFirebaseId();

    void setCurrentUserFirebaseId(String firebaseId);

    String getCurrentUserAppPlan();

    void setCurrentUserAppPlan(String appPlan);

    String getPhoneNumber();

    void setPhoneNumber(String key);

    String getCurrentUserFullName();

    void setCurrentUserFullName(String key);

    String getCurrentUserUuid();

    void setCurrentUserUuid(String uuid);

    boolean isInAppSubsPurchased();

    void setInAppSubsPurchased(boolean key);

    boolean getDeviceChangeRequestInProgress();

    void deviceChangeRequestInProgress(boolean inProgress);

    long getCurrentUsertFHFreePlanStartTime();

    void setCurrentUsertFHFreePlanStartTime(long key);

    long getCurrentUsertFHFreePlanEndTime();

    void setCurrentUsertFHFreePlanEndTime(long key);

    boolean getCurrentUsertFHFreePlanStarted();

    void setCurrentUsertFHFreePlanStarted(boolean key);

    boolean getCurrentUserFreePlanFinished();

    void setCurrentUserFreePlanFinished(boolean key);

    void show24HoursPopup(boolean key);

    long getCurrentUserPurchaseDate();

    void setCurrentUserPurchaseDate(long purchaseDate);

    /**
     * A boxed Long, unlike the primitive getCurrentUserPurchaseDate, so null can be passed to the
     * setter.
     */
    Long getCurrentUserPurchaseDateEnd();

    void setCurrentUserPurchaseDateEnd(Long purchaseDateEnd);

    /**
     * Derived from the purchase flag and the free-plan values rather than stored under a key of
     * its own.
     */
    boolean isAppPurchasedOrFreeFor24Hour();

    boolean isAppFirstLaunch();

    /**
     * Takes no argument because it can only mark the first launch as done.
     */
    void setAppFirstLaunch();

    boolean isAppSyncWithFirebase();

    void setAppSyncWithFirebase(boolean key);

    String getLastUpdated();

    void setLastUpdated(String date);

    Date getAppInstallDate();

    void setAppInstallDate(Date key);

    boolean isFreeTwentyFourHoursAvailed();

    void setFreeTwentyFourHoursAvailed(boolean key);
}
