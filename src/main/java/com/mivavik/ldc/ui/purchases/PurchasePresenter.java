package com.mivavik.ldc.ui.purchases;

import com.mivavik.ldc.data.DataManager;
import com.mivavik.ldc.data.db.model.Payment;
import com.mivavik.questionManage.utils.Constants;

import java.util.Map;

import javax.inject.Inject;

public class PurchasePresenter {

    /**
     * The three paid plans; the amounts are the ones the checkout charges.
     */
    private static final Payment[] PLANS = {
            plan("P1", "99", "three months"),
            plan("P2", "249", "six months"),
            plan("P3", "599", "one year")
    };

    private final DataManager mDataManager;

    private PurchaseView mMvpView;

    @Inject
    public PurchasePresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    /**
     * The price gets the rupee sign. The description is HTML that names the plan through
     * Constants.getPlanName.
     */
    private static Payment plan(String planId, String amount, String period) {
        return new Payment(planId, "\u20B9" + amount,
                "<b>" + Constants.getPlanName(planId) + " Plan</b><br/>Every locked category is open for "
                        + period + ".");
    }

    /**
     * Must be called before getPlanDetails; until then the view field is null.
     */
    public void onAttach(PurchaseView mvpView) {
        mMvpView = mvpView;
    }

    /** Selects the plan: the view shows its details and marks its box. */
    public void getPlanDetails(String plan) {
        getPlanDetails(plan, true);
    }

    /** Sends the plan to the view: to select it, or only to show its price. */
    public void getPlanDetails(String plan, boolean select) {
        // An unknown id sends nothing. The ids are distinct, so at most one plan matches.
        for (Payment payment : PLANS) {
            if (payment.getPlanId().equals(plan)) {
                if (select) {
                    mMvpView.planDetailReceived(payment);
                } else {
                    mMvpView.onPlanDetailReceived(payment);
                }
            }
        }
    }

    /** Stores a purchase: "appPlan", "purchasedDate" and "purchaseDateEnd" (millis). */
    public void setValues(Map<String, Object> values) {
        // The casts throw ClassCastException if a value has another type, e.g. an Integer for a
        // date.
        mDataManager.setCurrentUserAppPlan((String) values.get("appPlan"));
        mDataManager.setCurrentUserPurchaseDate((Long) values.get("purchasedDate"));
        mDataManager.setCurrentUserPurchaseDateEnd((Long) values.get("purchaseDateEnd"));
        mDataManager.setInAppSubsPurchased(true);
    }
}
