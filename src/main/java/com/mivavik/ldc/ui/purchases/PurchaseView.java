package com.mivavik.ldc.ui.purchases;

import com.mivavik.ldc.data.db.model.Payment;
import com.mivavik.ldc.ui.base.MvpView;

/**
 * The purchase screen, fed by PurchasePresenter through its two getPlanDetails calls.
 */
public interface PurchaseView extends MvpView {

    /** The price of one plan, to show in its box. */
    void onPlanDetailReceived(Payment payment);

    /** The plan the user selected, with its details. */
    void planDetailReceived(Payment purchasePlan);
}
