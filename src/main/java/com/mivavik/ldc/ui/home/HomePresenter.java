/*
 * Drives the Home tab: it reads the homepage rows into Snap sections. From checkDeviceValidity, it
 * reads the account from Firebase and chooses between the device-change dialog, the plan checks
 * and a progress restore. Plan state lives both in local preferences behind DataManager and in the
 * Firebase users record. Starting and ending the free plan write Firebase first and update the
 * local copy in the completion callback, while a lapsed paid plan changes locally before the
 * Firebase write. Callbacks re-check getMvpView because the view may detach before Firebase or
 * RxJava answers.
 */
package com.mivavik.ldc.ui.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.instacart.library.truetime.TrueTime;
import com.mivavik.ldc.data.DataManager;
import com.mivavik.ldc.data.db.model.DaoMaster;
import com.mivavik.ldc.data.db.model.HomePage;
import com.mivavik.ldc.data.db.model.Snap;
import com.mivavik.ldc.model.user.User;
import com.mivavik.ldc.ui.base.BasePresenter;
import com.mivavik.ldc.ui.bottom.DataProvider;
import com.mivavik.ldc.utils.CommonUtils;
import com.mivavik.ldc.utils.rx.SchedulerProvider;
import com.mivavik.questionManage.utils.Constants;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The Home tab: its sections, the check that the account still sits on this device, the plan
 * checks (the rules of SplashPresenter.checkForPlan) and the one-time progress restore.
 */
public class HomePresenter extends BasePresenter<HomeView> {

    private static final String TAG = HomePresenter.class.getSimpleName();
    private static final String NON_PAID_PLAN = "NON_PAID_PLAN";
    private static final String FREE_PLAN = "P0";

    @Inject
    public HomePresenter(DataManager dataManager, @Named("UI") DaoMaster daoMaster,
                         CompositeDisposable compositeDisposable, SchedulerProvider schedulerProvider) {
        super(dataManager, daoMaster, compositeDisposable, schedulerProvider);
    }

    /** One section per homepage row, with the categories under it. */
    public void loadHomePageItems() {
        // Subscribed on the io scheduler and observed on the ui scheduler. The disposable joins
        // the composite, so onDetach cancels the load.
        getCompositeDisposable().add(getDataManager().getHomePageItems()
                .map(this::toSnaps)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(snaps -> {
                    if (getMvpView() != null) {
                        getMvpView().homePagesReceived(snaps);
                    }
                }, throwable -> {
                    if (getMvpView() != null) {
                        // On failure, the loading indicator is hidden and the throwable's message
                        // is shown as an error.
                        getMvpView().hideLoading();
                        getMvpView().onError(throwable.getMessage());
                    }
                }));
    }

    private List<Snap> toSnaps(List<HomePage> homePages) {
        List<Snap> snaps = new ArrayList<>();
        // Keeps the row order, and each row costs one main-category lookup by its categoryId. An
        // empty list yields no sections.
        for (HomePage page : homePages) {
            snaps.add(new Snap(Gravity.CENTER_HORIZONTAL, page.getHeading(), page.getDescription(),
                    page.getTotalQuestions(), getDataManager().getMainCategory(page.getCategoryId())));
        }
        return snaps;
    }

    /**
     * Reads the account from the users store: moved to another device → the device-change dialog;
     * otherwise the plan checks, and the progress restore once after sign-in.
     */
    public void checkDeviceValidity(Context context) {
        // A single read of users/<uuid>. addListenerForSingleValueEvent removes the listener after
        // the first answer, so later changes to the record do not re-run these checks.
        FirebaseDatabase.getInstance().getReference()
                .child("users")
                .child(getDataManager().getCurrentUserUuid())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // The view may have detached while Firebase was answering; in that case
                        // nothing further happens.
                        if (getMvpView() == null) {
                            return;
                        }
                        User user = dataSnapshot.getValue(User.class);
                        // A missing record (user null) skips the device check and goes on to the
                        // plan checks. TextUtils.equals also counts two null ids as equal.
                        if (user != null && !TextUtils.equals(user.getDeviceId(), CommonUtils.getDeviceId(context))) {
                            getMvpView().showDeviceChangeDialog();
                            return;
                        }
                        checkForPlan();
                        // The restore runs only while the sync flag is false. restoreProgress sets
                        // the flag once DataProvider reports completion, and logout clears it
                        // again.
                        if (!getDataManager().isAppSyncWithFirebase()) {
                            restoreProgress(context);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // A cancelled read is only logged, so neither the device check nor the
                        // plan checks run.
                        Log.d(TAG, databaseError.getMessage());
                    }
                });
    }

    /**
     * Must run with the view attached, because its branches call getMvpView() without a null
     * check; checkDeviceValidity checks this just before. The branches are: a non-paid plan whose
     * free trial never started or already finished, a paid plan, a started and unfinished free
     * plan past its end, and otherwise a free plan still running. For example, a plan that
     * Constants.paidAppPlan rejects, started and not finished, with its end at start plus
     * 86,400,000 ms and checked 10 hours after the start, falls to the last branch and keeps P0
     * locally.
     */
    private void checkForPlan() {
        DataManager dataManager = getDataManager();
        String plan = dataManager.getCurrentUserAppPlan();
        if (!Constants.paidAppPlan(plan)
                && (!dataManager.getCurrentUsertFHFreePlanStarted() || dataManager.getCurrentUserFreePlanFinished())) {
            if (dataManager.getCurrentUserFreePlanFinished()) {
                // a finished free plan does not start again
                dataManager.setCurrentUserAppPlan(NON_PAID_PLAN);
                getMvpView().markAppFree(false);
            } else if (isTimeStill24Hours()) {
                // Reached only when the free plan has never started. Before 24 hours have passed
                // since install, no popup is shown at all.
                getMvpView().showFreePlanAvailPopup();
            }
        } else if (Constants.paidAppPlan(plan)) {
            // Uses the device clock (new Date()), not TrueTime, against the stored purchase end in
            // epoch milliseconds.
            if (new Date().after(new Date(dataManager.getCurrentUserPurchaseDateEnd()))) {
                // The lapse takes effect locally at once, while paidPlanFinished waits for the
                // Firebase write to complete.
                getMvpView().markAppFree(false);
                dataManager.setCurrentUserAppPlan(NON_PAID_PLAN);
                Map<String, Object> dataToUpdate = new HashMap<>();
                dataToUpdate.put("appPlan", NON_PAID_PLAN);
                updateUser(dataToUpdate, () -> {
                    if (getMvpView() != null) {
                        getMvpView().paidPlanFinished();
                    }
                });
            } else {
                // The paid period is still running.
                getMvpView().markAppFree(true);
            }
        } else if (new Date().after(new Date(dataManager.getCurrentUsertFHFreePlanEndTime()))) {
            // the free 24 hours are over
            Map<String, Object> dataToUpdate = new HashMap<>();
            // Both fields go in one updateChildren call. The local plan and the finished flag
            // change only in its callback.
            dataToUpdate.put("freePlanCompleted", true);
            dataToUpdate.put("appPlan", NON_PAID_PLAN);
            updateUser(dataToUpdate, () -> {
                dataManager.setCurrentUserAppPlan(NON_PAID_PLAN);
                dataManager.setCurrentUserFreePlanFinished(true);
                if (getMvpView() != null) {
                    getMvpView().dialogFinishedTFHoursPlan();
                }
            });
        } else {
            // The free 24 hours are still running, so the local plan is kept at P0.
            dataManager.setCurrentUserAppPlan(FREE_PLAN);
        }
    }

    /** True once 24 hours have passed since the install date (as in SplashPresenter). */
    private boolean isTimeStill24Hours() {
        // Example: for an install at 10:00 one day, the limit is 10:00 the next day. At 11:00
        // TrueTime is past it and this returns true; at 09:00 it returns false. TrueTime.now()
        // throws IllegalStateException until TrueTime has been initialised.
        Calendar c14 = Calendar.getInstance();
        c14.setTime(getDataManager().getAppInstallDate());
        c14.add(Calendar.HOUR, 24);
        return c14.getTime().before(TrueTime.now());
    }

    public void startFreePlan() {
        // The start is read once, so Firebase and the local preferences get identical start and
        // end times, with the end 86,400,000 ms later.
        Date startTime = TrueTime.now();
        Calendar c14 = Calendar.getInstance();
        c14.setTime(startTime);
        c14.add(Calendar.HOUR, 24);
        Map<String, Object> dataToUpdate = new HashMap<>();
        dataToUpdate.put("appPlan", FREE_PLAN);
        dataToUpdate.put("tFHFreePlanStarted", true);
        dataToUpdate.put("tFHFreePlanStartTime", startTime.getTime());
        dataToUpdate.put("tFHFreePlanEndTime", c14.getTimeInMillis());
        // Local state, including the 24-hour popup flag, changes only after the Firebase update
        // completes.
        updateUser(dataToUpdate, () -> {
            DataManager dataManager = getDataManager();
            dataManager.setCurrentUserAppPlan(FREE_PLAN);
            dataManager.show24HoursPopup(true);
            dataManager.setCurrentUsertFHFreePlanStarted(true);
            dataManager.setCurrentUsertFHFreePlanStartTime(startTime.getTime());
            dataManager.setCurrentUsertFHFreePlanEndTime(c14.getTimeInMillis());
            if (getMvpView() != null) {
                getMvpView().showFreePlanStarted();
            }
        });
    }

    private void updateUser(Map<String, Object> dataToUpdate, Runnable onComplete) {
        FirebaseDatabase.getInstance().getReference()
                .child("users")
                .child(getDataManager().getCurrentUserUuid())
                .updateChildren(dataToUpdate)
                .addOnCompleteListener(task -> {
                    // A Task's isComplete() is true for success and failure alike, so onComplete
                    // runs whether or not the write succeeded.
                    if (task.isComplete()) {
                        onComplete.run();
                    }
                });
    }

    /** Signs out here; the account stays with the device it moved to. */
    public void logout() {
        FirebaseAuth.getInstance().signOut();
        // Clearing the sync flag makes the next checkDeviceValidity restore progress from Firebase
        // again.
        getDataManager().setAppSyncWithFirebase(false);
        getDataManager().setUserAsLoggedOut();
    }

    private void restoreProgress(Context context) {
        // Called only from checkDeviceValidity after its view check, so the view is attached here.
        // The callback re-checks the view because the download may outlast it.
        getMvpView().showSyncInProgressView(true);
        DataProvider.getProgressFromFirebaseDB(context, getDataManager().getCurrentUserUuid(), () -> {
            // The flag is set only on completion, so a restore that never calls back is tried
            // again on the next check.
            getDataManager().setAppSyncWithFirebase(true);
            if (getMvpView() != null) {
                getMvpView().showSyncInProgressView(false);
            }
        });
    }
}
