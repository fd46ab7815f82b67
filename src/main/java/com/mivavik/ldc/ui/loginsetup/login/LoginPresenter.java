/*
 * Runs social sign-in against the Firebase "users" node. It reads the account under the uid once,
 * then either creates it, marks it logged in, or stops to ask for a device change when the account
 * is bound to another device. After that confirmation, chagneDeviceRequest rebinds the account.
 * Both paths then meet in signIn, which stores the user in the DataManager and picks the next
 * screen. Firebase callbacks can arrive after the view has detached, so each one checks
 * getMvpView() first.
 */
package com.mivavik.ldc.ui.loginsetup.login;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.mivavik.ldc.data.DataManager;
import com.mivavik.ldc.data.db.model.DaoMaster;
import com.mivavik.ldc.model.user.User;
import com.mivavik.ldc.ui.base.BasePresenter;
import com.mivavik.ldc.utils.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Finds or registers the signed-in account in the users store and keeps it on one device.
 */
public class LoginPresenter<V extends LoginMvpView> extends BasePresenter<V>
        implements LoginMvpPresenter<V> {

    @Inject
    public LoginPresenter(DataManager dataManager, @Named("UI") DaoMaster daoMaster,
                          CompositeDisposable compositeDisposable, SchedulerProvider schedulerProvider) {
        super(dataManager, daoMaster, compositeDisposable, schedulerProvider);
    }

    @Override
    public void onSocialLoginPress(String uid, String email, String name, String imageUrl,
                                   String loginId, String deviceId) {
        DatabaseReference userRef = FirebaseDatabase.getInstance().getReference().child("users").child(uid);
        // This is a single read, not a live listener, so later changes to the node do not call
        // back.
        userRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (getMvpView() == null) {
                    return;
                }
                // A missing node and a value that maps to no User both lead to a new account.
                User user = dataSnapshot.exists() ? dataSnapshot.getValue(User.class) : null;
                if (user == null) {
                    user = new User();
                    user.setEmail(email);
                    user.setFullName(name);
                    user.setDeviceId(deviceId);
                    user.setAppPlan("NON_PAID_PLAN");
                    user.setLoggedIn(true);
                    // The write is not awaited; sign-in goes on at once with the local object.
                    userRef.setValue(user);
                } else if (!deviceId.equals(user.getDeviceId())) {
                    user.setUuid(uid);
                    getMvpView().hideLoading();
                    getMvpView().openConfirmationDialog(user);
                    return;
                } else {
                    // Only the loggedIn child is written, so the other stored fields, such as plan
                    // and verification, stay as they are.
                    Map<String, Object> dataToUpdate = new HashMap<>();
                    dataToUpdate.put("loggedIn", true);
                    userRef.updateChildren(dataToUpdate);
                    user.setLoggedIn(true);
                }
                // The uid is set only after the writes above, and signIn passes it to
                // updateUserInfo.
                user.setUuid(uid);
                signIn(user, loginId);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                if (getMvpView() != null) {
                    getMvpView().hideLoading();
                    getMvpView().onError(databaseError.getMessage());
                }
            }
        });
    }

    @Override
    public void chagneDeviceRequest(User user, String deviceId) {
        // The completion listener clears this flag whether the update succeeds or fails.
        getDataManager().deviceChangeRequestInProgress(true);
        Map<String, Object> dataToUpdate = new HashMap<>();
        dataToUpdate.put("deviceId", deviceId);
        dataToUpdate.put("loggedIn", true);
        FirebaseDatabase.getInstance().getReference().child("users").child(user.getUuid())
                .updateChildren(dataToUpdate)
                .addOnCompleteListener(task -> {
                    getDataManager().deviceChangeRequestInProgress(false);
                    if (task.isSuccessful() && getMvpView() != null) {
                        user.setDeviceId(deviceId);
                        user.setLoggedIn(true);
                        // This path always passes "email", so signIn records
                        // LOGGED_IN_MODE_SERVER.
                        signIn(user, "email");
                    }
                });
    }

    private void signIn(User user, String loginId) {
        getDataManager().setCurrentUser(user);
        // Only loginId "fb" selects Facebook mode; any other value, null included, gives server
        // mode.
        getDataManager().updateUserInfo(user.getDeviceId(), user.getUuid(),
                "fb".equals(loginId) ? DataManager.LoggedInMode.LOGGED_IN_MODE_FB
                        : DataManager.LoggedInMode.LOGGED_IN_MODE_SERVER,
                user.getFullName(), user.getEmail());
        getMvpView().hideLoading();
        // Verified users go to the main screen. Unverified users with a stored number go to OTP
        // for that number, and everyone else goes to phone entry.
        if (user.isOtpVerified()) {
            getMvpView().openMainActivity();
        } else if (user.getPhoneNumber() != null) {
            getMvpView().openOTP(user.getPhoneNumber());
        } else {
            getMvpView().openPhoneAuthActivity();
        }
    }
}
