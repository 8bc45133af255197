package com.talrafen.estore.loyalty_system.repository.datasources.listeners;

public interface BonusDataSourceListener {

    /**
     * bonus is the balance as a decimal integer string.
     */
    void currentBonusLoaded(String bonus);

    void onErrorOccurred(String errorMessage);
}
