/*
 * Fluent builder for the confirmPresent body. Every setter returns this, so the four fields can be
 * set in one chained expression. The JSON body is built from the private fields.
 */
package com.talrafen.estore.loyalty_system.repository.rest.client_card;

/**
 * Body of confirmPresent: the user got the present for transactionSumm bonuses.
 */
public class ConfirmGiftRequest {
    private String applicationId;
    private String applicationUserId;
    private String presentId;
    /**
     * The bonus cost being charged for the present. Left unset, it goes out as 0.
     */
    private int transactionSumm;

    public ConfirmGiftRequest setApplicationId(String applicationId) {
        this.applicationId = applicationId;
        return this;
    }

    public ConfirmGiftRequest setApplicationUserId(String applicationUserId) {
        this.applicationUserId = applicationUserId;
        return this;
    }

    public ConfirmGiftRequest setPresentId(String presentId) {
        this.presentId = presentId;
        return this;
    }

    public ConfirmGiftRequest setTransactionSumm(int transactionSumm) {
        this.transactionSumm = transactionSumm;
        return this;
    }
}
