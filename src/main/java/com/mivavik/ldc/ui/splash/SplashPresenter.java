/*
 * Decides where the app goes after the splash and reconciles the user's plan state. If the stored
 * user has an email, normalFlow routes from the local OTP flag. Otherwise it looks the user up in
 * the Firebase users node by this device's id and routes from the result. checkForPlan compares
 * the stored plan, free-plan flags and end times with the current time. It writes any change to
 * users/<uuid>, mirrors the change into the DataManager once the write completes, and opens the
 * main screen. Every open call on the view happens only after a null check on the view.
 */
package com.mivavik.ldc.ui.splash;

import android.util.Log;

import com.mivavik.ldc.data.DataManager;
import com.mivavik.ldc.data.db.model.DaoMaster;
import com.mivavik.ldc.model.user.User;
import com.mivavik.ldc.ui.base.BasePresenter;
import com.mivavik.ldc.utils.rx.SchedulerProvider;
import com.mivavik.questionManage.utils.Constants;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.instacart.library.truetime.TrueTime;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

public class SplashPresenter<V extends SplashMvpView> extends BasePresenter<V> implements SplashMvpPresenter<V> {


    /**
     * Dependencies go straight to BasePresenter, and this class keeps no fields of its own.
     */
    @Inject
    public SplashPresenter(DataManager dataManager, @Named("UI") DaoMaster daoMaster, CompositeDisposable compositeDisposable, SchedulerProvider schedulerProvider) {
        super(dataManager, daoMaster, compositeDisposable, schedulerProvider);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void normalFlow() {
        decideNextActivity();
    }

    /**
     * A null email on the stored user means there is no local login, which triggers the device-id
     * lookup. Otherwise the stored OTP flag alone picks the next screen.
     */
    private void decideNextActivity() {

        if (getDataManager().getCurrentUser().getEmail() == null) {
            // look up the account registered for this device
            if (getMvpView() != null) {

                String deviceId = getMvpView().getAndroidId();

                // A single-value listener reads the users whose deviceId equals this device's id
                // once and then stops listening. The callback therefore fires once per lookup.
                FirebaseDatabase.getInstance()
                        .getReference().child("users")
                        .orderByChild("deviceId")
                        .equalTo(deviceId)
                        .addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                // The splash screen may have been left while the query ran.
                                if (getMvpView() == null) {
                                    return;
                                }
                                // No matching record sends the user to the login screen.
                                if(dataSnapshot.getChildrenCount() == 0){
                                    getMvpView().showMessage("No Account found");
                                    getMvpView().openLoginActivity();
                                }else {
                                    // The record key becomes the user's uuid, which checkForPlan
                                    // later uses to address users/<uuid>.
                                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                                        User user = ds.getValue(User.class);
                                        user.setUuid(ds.getKey());
                                        // A logged-in record is saved as the current user before
                                        // routing. A record with loggedIn false means the account
                                        // exists but was signed out, so only login is offered.
                                        if (user.isLoggedIn()) {
                                            getDataManager().setCurrentUser(user);
                                            getMvpView().showMessage("Welcome back");
                                            if (user.isOtpVerified()) {
                                                getMvpView().openMainActivity();
                                            } else {
                                                getMvpView().openPhoneAuthActivity();
                                            }
                                        } else {
                                            getMvpView().showMessage("Login Found but You have logged Out manually");

                                            getMvpView().openLoginActivity();
                                        }

                                    }
                                }

                                Log.d("Splash", "onDataChange: "+ dataSnapshot.toString());

                            }

                            @Override
                            public void onCancelled(DatabaseError databaseError) {
                                Log.d("Splash", "onDataChange: "+ databaseError.getMessage());

                            }
                        });



            }
        } else {
            if (getMvpView() != null) {
                if (getDataManager().getVerifiedWithOTP()) {
                    getMvpView().openMainActivity();
                } else {
                    getMvpView().openPhoneAuthActivity();
                }
            }
        }
    }

    public boolean checkFreePlanExpires() {
        getDataManager().getCurrentUser();
        getDataManager().getCurrentUsertFHFreePlanStarted();
        return false;
    }

    /**
     * The outcome is chosen by plan kind: a non-paid plan that is unstarted or finished, then a
     * paid plan, then a started and unfinished free plan. Each path that changes state writes to
     * Firebase first and updates local state in the completion listener.
     */
    @Override
    public void checkForPlan() {

        if (!Constants.paidAppPlan(
                getDataManager().getCurrentUserAppPlan()
        )
                &&
                (getDataManager().getCurrentUsertFHFreePlanStarted()
                        == false ||
                getDataManager().getCurrentUserFreePlanFinished() == true)) {


            // A finished free plan is never restarted. The user stays on NON_PAID_PLAN and goes to
            // the main screen.
            if (getDataManager().getCurrentUserFreePlanFinished() == true) {

                // finished does not start again
                getDataManager().setInAppSubsPurchased(false);
                getDataManager().setCurrentUserAppPlan("NON_PAID_PLAN");

                if (getMvpView() != null) {
                    getMvpView().openMain();
                }

            } else {

                // The free plan starts only when it has not started and isTimeStill24Hours returns
                // true.
                if (!getDataManager().getCurrentUsertFHFreePlanStarted()
                        && isTimeStill24Hours()) { // now start  free plan

                    Map<String, Object> dataToUpdate = new HashMap<>();
                    dataToUpdate.put("appPlan", "P0");
                    dataToUpdate.put("tFHFreePlanStarted", true);
                    // TrueTime supplies the start instant. Start and end are both stored as epoch
                    // milliseconds.
                    java.util.Date now = TrueTime.now();
                    Date startTime = now;
                    dataToUpdate.put("tFHFreePlanStartTime"
                            , startTime.getTime());

                    Calendar c14 = Calendar.getInstance();
                    c14.setTime(startTime);
                    // For example, a start at 10:00 gives an end at 10:00 the next day, 86,400,000
                    // ms later, which is saved as tFHFreePlanEndTime.
                    c14.add(Calendar.HOUR, 24);
                    dataToUpdate.put("tFHFreePlanEndTime",
                            c14.getTime().getTime());


                    // startTime and c14 are captured by the lambda, so the local start and end set
                    // after the write equal the values sent to the server.
                    FirebaseDatabase.getInstance().getReference()
                            .child("users")
                            .child(getDataManager().getCurrentUserUuid())
                            .updateChildren(dataToUpdate)
                            .addOnCompleteListener(task -> {
                                if (task.isComplete()) {
                                    getDataManager().setCurrentUserAppPlan("P0");
                                    getDataManager().show24HoursPopup(true);
                                    getDataManager().setCurrentUsertFHFreePlanStarted(true);
                                    getDataManager().setCurrentUsertFHFreePlanStartTime(startTime.getTime());
                                    getDataManager().setCurrentUsertFHFreePlanEndTime(c14.getTime().getTime());

                                    if (getMvpView() != null) {
                                        getMvpView().openMain();
                                    }
                                }
                            });

                }
            }
        } else if (Constants.paidAppPlan(
                getDataManager().getCurrentUserAppPlan()
        )) {

            // check expire

            java.util.Date now = new java.util.Date();

            long purchasEndTime = getDataManager().getCurrentUserPurchaseDateEnd();
            // after is strict, so a purchase whose end equals the current millisecond is still
            // treated as active.
            if (now.after(new java.util.Date(purchasEndTime))) {
                // it is time to expire purchase
                Log.d("Splash", "checkForPlan: expire time reached");
                getMvpView().showMessage("expire time reached");
                // Local state is downgraded right away, before the server write. The completion
                // listener sets the plan again and then opens the main screen.
                getDataManager().setInAppSubsPurchased(false);
                getDataManager().setCurrentUserAppPlan("NON_PAID_PLAN");
                HashMap<String, Object> dataToUpdate = new HashMap<>();
                dataToUpdate.put("appPlan", "NON_PAID_PLAN");
                FirebaseDatabase.getInstance().getReference()
                        .child("users")
                        .child(getDataManager().getCurrentUserUuid())
                        .updateChildren(dataToUpdate)
                        .addOnCompleteListener(task -> {
                            if (task.isComplete()) {

                                getDataManager().setCurrentUserAppPlan("NON_PAID_PLAN");
                                if (getMvpView() != null) {
                                    getMvpView().openMain();
                                }

                            }
                        });
            } else {
                // An unexpired purchase marks the subscription as active and opens the main screen
                // without writing to Firebase.
                getMvpView().showMessage("App is Purchased");
                getDataManager().setInAppSubsPurchased(true);
                if (getMvpView() != null) {
                    getMvpView().openMain();
                }
            }
        } else if (getDataManager().getCurrentUsertFHFreePlanStarted()
                && !getDataManager().getCurrentUserFreePlanFinished()) {

            // check for expire

            java.util.Date now = new java.util.Date();
            // The free plan is running, so its stored end time decides whether it has expired.
            Date endTime = new Date(getDataManager().getCurrentUsertFHFreePlanEndTime());
            if (now.after(endTime)) {
                // it is time to expire
                Log.d("Splash", "checkForPlan: expire time reached");

                getMvpView().showMessage("expire time reached");
                HashMap<String, Object> dataToUpdate = new HashMap<>();
                // Once this write completes, the listener also sets the local finished flag. Later
                // calls then take the finished path of the first branch.
                dataToUpdate.put("freePlanCompleted", true);
                dataToUpdate.put("appPlan", "NON_PAID_PLAN");
                FirebaseDatabase.getInstance().getReference()
                        .child("users")
                        .child(getDataManager().getCurrentUserUuid())
                        .updateChildren(dataToUpdate)
                        .addOnCompleteListener(task -> {
                            if (task.isComplete()) {

                                getDataManager().setCurrentUserAppPlan("NON_PAID_PLAN");
                                getDataManager().setCurrentUserFreePlanFinished(true);
                                if (getMvpView() != null) {
                                    getMvpView().openMain();
                                }

                            }
                        })
                        .addOnFailureListener(e -> Log.d("Splash", e.getMessage()));
            } else {
                getMvpView().showMessage("free pan is still there");
                // The plan is still inside its 24-hour window, so P0 is kept and the main screen
                // opens.
                getDataManager().setCurrentUserAppPlan("P0");
                if (getMvpView() != null) {
                    getMvpView().openMain();
                }
            }
        }

    }

    /**
     * Example: for an install date of 09:00, endDate is 09:00 the next day, and the result turns
     * true once TrueTime.now() passes it.
     */
    private boolean isTimeStill24Hours() {
        Date clientInstallTime = getDataManager().getAppInstallDate();
        Calendar c14 = Calendar.getInstance();
        c14.setTime(clientInstallTime);
        c14.add(Calendar.HOUR, 24);
        Date endDate = c14.getTime();
        // true once 24 hours have passed since the install date
        return endDate.before(TrueTime.now());
    }
}
