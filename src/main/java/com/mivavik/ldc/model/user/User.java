/*
 * Holds one account's fields as plain getters and setters, with no logic of its own. HomePresenter
 * reads it from the Firebase users record with DataSnapshot.getValue(User.class) to compare the
 * stored device id with this device's. HomePresenter writes plan changes to that record as
 * updateChildren maps keyed by name, not through this class.
 */
package com.mivavik.ldc.model.user;

/**
 * The user's account as kept in the Firebase "users" store (keyed by uuid) and in the
 * preferences. The field names are the keys of that store.
 */
public class User {

    private String uuid;
    private String email;
    private String password;
    private String fullName;
    private String phoneNumber;
    /**
     * HomePresenter.checkDeviceValidity compares this with CommonUtils.getDeviceId. A mismatch
     * shows the device-change dialog instead of running the plan checks.
     */
    private String deviceId;
    private boolean loggedIn;
    private boolean otpVerified;
    /** "P0" free 24 hours, "P1".."P3" paid, "NON_PAID_PLAN". */
    private String appPlan;
    /**
     * The tFH fields describe the free 24-hour plan. HomePresenter.startFreePlan writes the
     * started flag together with start and end times in epoch milliseconds, the end being
     * 86,400,000 ms after the start.
     */
    private boolean tFHFreePlanStarted;
    private long tFHFreePlanStartTime;
    private long tFHFreePlanEndTime;
    /**
     * HomePresenter writes freePlanCompleted as true, together with appPlan NON_PAID_PLAN, once
     * the free 24 hours are over.
     */
    private boolean freePlanCompleted;
    private long purchasedDate;
    /**
     * Epoch milliseconds. HomePresenter compares the locally stored purchase end with the device
     * clock and drops a paid plan to NON_PAID_PLAN once it has passed.
     */
    private long purchaseDateEnd;

    /**
     * Firebase's getValue(Class) needs a public no-argument constructor to build the object before
     * filling it through the setters.
     */
    public User() {
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public boolean isOtpVerified() {
        return otpVerified;
    }

    public void setOtpVerified(boolean otpVerified) {
        this.otpVerified = otpVerified;
    }

    public String getAppPlan() {
        return appPlan;
    }

    public void setAppPlan(String appPlan) {
        this.appPlan = appPlan;
    }

    public boolean isTFHFreePlanStarted() {
        return tFHFreePlanStarted;
    }

    public void setTFHFreePlanStarted(boolean tFHFreePlanStarted) {
        this.tFHFreePlanStarted = tFHFreePlanStarted;
    }

    public long getTFHFreePlanStartTime() {
        return tFHFreePlanStartTime;
    }

    public void setTFHFreePlanStartTime(long tFHFreePlanStartTime) {
        this.tFHFreePlanStartTime = tFHFreePlanStartTime;
    }

    public long getTFHFreePlanEndTime() {
        return tFHFreePlanEndTime;
    }

    public void setTFHFreePlanEndTime(long tFHFreePlanEndTime) {
        this.tFHFreePlanEndTime = tFHFreePlanEndTime;
    }

    public boolean isFreePlanCompleted() {
        return freePlanCompleted;
    }

    public void setFreePlanCompleted(boolean freePlanCompleted) {
        this.freePlanCompleted = freePlanCompleted;
    }

    public long getPurchasedDate() {
        return purchasedDate;
    }

    public void setPurchasedDate(long purchasedDate) {
        this.purchasedDate = purchasedDate;
    }

    public long getPurchaseDateEnd() {
        return purchaseDateEnd;
    }

    public void setPurchaseDateEnd(long purchaseDateEnd) {
        this.purchaseDateEnd = purchaseDateEnd;
    }
}
