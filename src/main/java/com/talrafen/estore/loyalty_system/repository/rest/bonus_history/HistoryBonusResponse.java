/*
 * Answer of getBonusHistory. err flags a failed call and data holds the transactions.
 */
package com.talrafen.estore.loyalty_system.repository.rest.bonus_history;

public class HistoryBonusResponse {
    private boolean err;
    private HistoryBonusResponseData[] data;

    public boolean isErr() {
        return err;
    }

    public HistoryBonusResponseData[] getData() {
        return data;
    }
}
