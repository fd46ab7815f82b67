/*
 * Declares the callbacks a home screen gets from its presenter: the loaded snaps, the plan and
 * device-change prompts, and the sync indicator.
 */
package com.mivavik.ldc.ui.home;

import com.mivavik.ldc.data.db.model.Snap;
import com.mivavik.ldc.ui.base.MvpView;

import java.util.List;

public interface HomeView extends MvpView {

    void homePagesReceived(List<Snap> snaps);

    void showDeviceChangeDialog();

    /** Stores whether everything is unlocked (a paid plan still running). */
    void markAppFree(boolean free);

    void paidPlanFinished();

    void showFreePlanStarted();

    void showFreePlanAvailPopup();

    void dialogFinishedTFHoursPlan();

    /**
     * True shows the sync-in-progress view and false hides it.
     */
    void showSyncInProgressView(boolean show);
}
