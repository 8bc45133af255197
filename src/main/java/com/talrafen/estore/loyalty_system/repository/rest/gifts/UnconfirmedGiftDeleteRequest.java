/*
 * Builds a request that names an application, its user and the transaction ids to delete; both
 * setters and the adder return this, so calls can be chained.
 */
package com.talrafen.estore.loyalty_system.repository.rest.gifts;

import java.util.ArrayList;
import java.util.List;

public class UnconfirmedGiftDeleteRequest {
    private String applicationId;
    private String applicationUserId;
    /**
     * Starts empty and only grows: ids are appended in call order, duplicates and nulls included,
     * and no getter here exposes the list.
     */
    private List<String> transactionsIds = new ArrayList<>();

    public String getApplicationId() {
        return applicationId;
    }

    public UnconfirmedGiftDeleteRequest setApplicationId(String applicationId) {
        this.applicationId = applicationId;
        return this;
    }

    public String getApplicationUserId() {
        return applicationUserId;
    }

    public UnconfirmedGiftDeleteRequest setApplicationUserId(String applicationUserId) {
        this.applicationUserId = applicationUserId;
        return this;
    }

    public UnconfirmedGiftDeleteRequest addTransactionId(String transactionId) {
        transactionsIds.add(transactionId);
        return this;
    }
}
