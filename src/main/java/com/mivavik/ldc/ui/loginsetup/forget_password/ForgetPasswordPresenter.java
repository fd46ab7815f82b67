/*
 * Sends a password-reset email through Firebase Authentication and reports the outcome to the
 * attached view. Success calls emailSent; failure hides the loading indicator and shows the error
 * message. Each callback checks getMvpView first, because the view may have detached while the
 * request was in flight.
 */
package com.mivavik.ldc.ui.loginsetup.forget_password;

import android.util.Log;

import com.mivavik.ldc.data.DataManager;
import com.mivavik.ldc.data.db.model.DaoMaster;
import com.mivavik.ldc.ui.base.BasePresenter;
import com.mivavik.ldc.utils.rx.SchedulerProvider;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.auth.FirebaseAuth;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;
import javax.inject.Named;

public class ForgetPasswordPresenter <V extends ForgetPasswordMvpView> extends BasePresenter<V>
        implements ForgetPasswordMvpPresenter<V> {
    private static final String TAG = "SignupPresenter";

    @Inject
    public ForgetPasswordPresenter(DataManager dataManager,
                                   @Named("UI") DaoMaster daoMaster,
                                   CompositeDisposable compositeDisposable,
                                   SchedulerProvider schedulerProvider) {
        // Every dependency goes straight to BasePresenter; this class keeps no state of its own.
        super(dataManager, daoMaster, compositeDisposable, schedulerProvider);
    }


    @Override
    public void onPasswordForgot(String email) {
            // The request is asynchronous: the method returns at once, and the listeners run later
            // with the task's result.
            FirebaseAuth.getInstance().sendPasswordResetEmail(email)
                    .addOnCompleteListener(task -> {
                        // Only success is handled in this listener; a failed task is handled by
                        // the failure listener below.
                        if (task.isSuccessful()) {
                            Log.d("ForgotPassword", "Email sent.");
                            if (getMvpView() != null) {
                                getMvpView().emailSent(); }
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    if (getMvpView() != null) {
                        getMvpView().hideLoading();
                        getMvpView().onError("Error: "+e.getMessage());
                }

            }
        });
    }
}
