package com.mivavik.ldc.data.db.model;

/**
 * Details of one purchase plan ("P1", "P2", "P3") as shown on the purchase screen.
 */
public class Payment {

    /**
     * The no-arg constructor leaves all three null, and there are no setters.
     */
    private String planId;
    /**
     * The amount is text, not a number.
     */
    private String amountInRs;
    private String description;

    public Payment() {
    }

    public Payment(String planId, String amountInRs, String description) {
        this.planId = planId;
        this.amountInRs = amountInRs;
        this.description = description;
    }

    public String getPlanId() {
        return planId;
    }

    public String getAmountInRs() {
        return amountInRs;
    }

    public String getDescription() {
        return description;
    }
}
