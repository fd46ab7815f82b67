/*
 * Checks which HomeView methods HomePresenter.checkDeviceValidity calls for each account state:
 * device mismatch, paid plan, free-plan offer and run, and progress restore. A RecordingView
 * appends each call's name, with its flag, to a shared list. check() clears that list, runs the
 * presenter and idles, so each assertion sees the calls of one check only, in order. State is set
 * beforehand through DataManager setters or the realtime database, and the effects are read back
 * from DataManager and from the stored user record.
 */
package com.mivavik.ldc.ui.home;

import static com.mivavik.ldc.ui.MainScreenTestSupport.dataManager;
import static com.mivavik.ldc.ui.MainScreenTestSupport.idle;
import static com.mivavik.ldc.ui.MainScreenTestSupport.runBackgroundWorkInline;
import static com.mivavik.ldc.ui.MainScreenTestSupport.signIn;
import static com.mivavik.ldc.ui.MainScreenTestSupport.storedUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.database.FirebaseDatabase;
import com.mivavik.ldc.data.DataManager;
import com.mivavik.ldc.data.db.model.Snap;
import com.mivavik.ldc.model.user.User;
import com.mivavik.ldc.utils.rx.AppSchedulerProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** What HomePresenter.checkDeviceValidity asks of the view for each account state. */
@RunWith(RobolectricTestRunner.class)
public class HomePlanRulesTest {

    /**
     * One hour in milliseconds: 60 * 60 * 1000.
     */
    private static final long HOUR = 3_600_000L;

    /**
     * Filled by RecordingView and cleared by check(). It is one list for the whole test, so a
     * result returned by check() is emptied by the next call to it.
     */
    private final List<String> calls = new ArrayList<>();
    private HomePresenter presenter;
    private User user;

    @Before
    public void setUp() {
        runBackgroundWorkInline();
        user = signIn();
        presenter = new HomePresenter(dataManager(), null, new CompositeDisposable(), new AppSchedulerProvider());
        // The view must be attached before checkDeviceValidity runs, because it is where every
        // call is recorded.
        presenter.onAttach(new RecordingView());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private List<String> check() {
        calls.clear();
        presenter.checkDeviceValidity(RuntimeEnvironment.getApplication());
        idle();
        return calls;
    }

    @Test
    public void accountOnAnotherDeviceGetsOnlyTheDeviceChangeDialog() {
        // Another deviceId on the user's node leads to the device dialog only. Even with sync
        // pending, the restore calls do not follow.
        FirebaseDatabase.getInstance().getReference().child("users").child(user.getUuid())
                .child("deviceId").setValue("another-device");
        dataManager().setAppSyncWithFirebase(false);
        assertEquals(Collections.singletonList("showDeviceChangeDialog"), check());
    }

    @Test
    public void paidPlanUnlocksTheAppUntilItsEndAndIsThenEnded() {
        DataManager dm = dataManager();
        dm.setCurrentUserAppPlan("P2");
        dm.setCurrentUserPurchaseDateEnd(System.currentTimeMillis() + HOUR);
        // An end date one hour ahead leaves the app marked free and makes no other call.
        assertEquals(Collections.singletonList("markAppFree true"), check());

        dm.setCurrentUserPurchaseDateEnd(System.currentTimeMillis() - HOUR);
        // An end date one hour in the past marks the app not free, reports the finished plan, and
        // resets the plan to NON_PAID_PLAN both locally and in the stored user.
        assertEquals(Arrays.asList("markAppFree false", "paidPlanFinished"), check());
        assertEquals("NON_PAID_PLAN", dm.getCurrentUserAppPlan());
        assertEquals("NON_PAID_PLAN", storedUser(user.getUuid()).getAppPlan());
    }

    @Test
    public void freePlanIsOfferedOnce24HoursHavePassedSinceInstallAndStartsOnRequest() {
        DataManager dm = dataManager();
        dm.setAppInstallDate(new Date());
        // An install date of now is less than 24 hours old, so no offer is made; 25 hours back is
        // one hour past the limit and brings the popup.
        assertEquals(Collections.emptyList(), check());

        dm.setAppInstallDate(new Date(System.currentTimeMillis() - 25 * HOUR));
        assertEquals(Collections.singletonList("showFreePlanAvailPopup"), check());

        calls.clear();
        // startFreePlan switches the plan to P0 and records the start in the stored user.
        presenter.startFreePlan();
        idle();
        assertEquals(Collections.singletonList("showFreePlanStarted"), calls);
        assertEquals("P0", dm.getCurrentUserAppPlan());
        assertTrue(dm.isAppPurchasedOrFreeFor24Hour());
        assertTrue(storedUser(user.getUuid()).isTFHFreePlanStarted());
    }

    @Test
    public void runningFreePlanEndsAfterItsEndTimeAndDoesNotComeBack() {
        DataManager dm = dataManager();
        dm.setCurrentUsertFHFreePlanStarted(true);
        dm.setCurrentUsertFHFreePlanEndTime(System.currentTimeMillis() + HOUR);
        // While the free plan runs, the check makes no view call and the plan stays P0.
        assertEquals(Collections.emptyList(), check());
        assertEquals("P0", dm.getCurrentUserAppPlan());

        dm.setCurrentUsertFHFreePlanEndTime(System.currentTimeMillis() - HOUR);
        // After the end time the check shows the finished dialog once and sets the finished flag
        // locally and in the stored user.
        assertEquals(Collections.singletonList("dialogFinishedTFHoursPlan"), check());
        assertTrue(dm.getCurrentUserFreePlanFinished());
        assertTrue(storedUser(user.getUuid()).isFreePlanCompleted());

        dm.setAppInstallDate(new Date(System.currentTimeMillis() - 25 * HOUR));
        // Even with an install date over 24 hours old, a finished free plan is not offered again;
        // the app is only marked not free.
        assertEquals(Collections.singletonList("markAppFree false"), check());
    }

    @Test
    public void progressIsRestoredOnceAfterSignIn() {
        dataManager().setAppSyncWithFirebase(false);
        // The progress view is shown and then hidden around the restore. The second check makes no
        // calls, so the restore does not run again.
        assertEquals(Arrays.asList("showSyncInProgressView true", "showSyncInProgressView false"), check());
        assertEquals(Collections.emptyList(), check());
    }

    /** Records the HomeView calls by name (and flag). */
    private class RecordingView implements HomeView {
        @Override public void homePagesReceived(List<Snap> snaps) { calls.add("homePagesReceived"); }
        @Override public void showDeviceChangeDialog() { calls.add("showDeviceChangeDialog"); }
        @Override public void markAppFree(boolean free) { calls.add("markAppFree " + free); }
        @Override public void paidPlanFinished() { calls.add("paidPlanFinished"); }
        @Override public void showFreePlanStarted() { calls.add("showFreePlanStarted"); }
        @Override public void showFreePlanAvailPopup() { calls.add("showFreePlanAvailPopup"); }
        @Override public void dialogFinishedTFHoursPlan() { calls.add("dialogFinishedTFHoursPlan"); }
        @Override public void showSyncInProgressView(boolean show) { calls.add("showSyncInProgressView " + show); }
        /**
         * Loading and message calls are not recorded, so expected lists never contain them.
         */
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
        @Override public void onError(String message) { }
        @Override public void showMessage(String message) { }
    }
}
