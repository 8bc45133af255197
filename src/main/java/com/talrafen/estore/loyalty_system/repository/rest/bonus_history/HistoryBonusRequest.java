package com.talrafen.estore.loyalty_system.repository.rest.bonus_history;

/**
 * Body of getBonusHistory. type "0" earned, "1" spent, "2" promo codes. Without skip and take the
 * whole history of that type comes back.
 */
public class HistoryBonusRequest {
    private String applicationId;
    private String applicationUserId;
    private String skip;
    private String take;
    private boolean asc;
    private String type;

    public HistoryBonusRequest setApplicationId(String applicationId) {
        this.applicationId = applicationId;
        return this;
    }

    public HistoryBonusRequest setApplicationUserId(String applicationUserId) {
        this.applicationUserId = applicationUserId;
        return this;
    }

    public HistoryBonusRequest setSkip(String skip) {
        this.skip = skip;
        return this;
    }

    public HistoryBonusRequest setTake(String take) {
        this.take = take;
        return this;
    }

    /**
     * Oldest entries first.
     */
    public HistoryBonusRequest setAscSortOrder() {
        this.asc = true;
        return this;
    }

    public HistoryBonusRequest setType(String type) {
        this.type = type;
        return this;
    }
}
