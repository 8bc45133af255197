/*
 * Chained setters build one catalogue page request. skip and take are strings, so the page of 10
 * gifts after the first 20 is skip "20", take "10".
 */
package com.talrafen.estore.loyalty_system.repository.rest.gifts;

/**
 * Body of getPresentsList: one page of the gift catalogue.
 */
public class LoyaltySystemGiftRequest {
    private String applicationId;
    private String skip;
    private String take;

    public LoyaltySystemGiftRequest setApplicationId(String applicationId) {
        this.applicationId = applicationId;
        return this;
    }

    public LoyaltySystemGiftRequest setSkip(String skip) {
        this.skip = skip;
        return this;
    }

    public LoyaltySystemGiftRequest setTake(String take) {
        this.take = take;
        return this;
    }
}
