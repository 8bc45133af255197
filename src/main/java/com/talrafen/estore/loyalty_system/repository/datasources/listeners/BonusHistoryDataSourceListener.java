/*
 * Callback pair for a bonus history load: the whole response on success, or an error message.
 */
package com.talrafen.estore.loyalty_system.repository.datasources.listeners;

import com.talrafen.estore.loyalty_system.repository.rest.bonus_history.HistoryBonusResponse;

public interface BonusHistoryDataSourceListener {

    void onHistoryLoaded(HistoryBonusResponse historyBonusResponse);

    void onErrorOccurred(String errorMessage);
}
