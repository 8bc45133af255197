package com.talrafen.estore.loyalty_system.repository.datasources.listeners;

public interface ClientCardDataSourceListener {

    /**
     * The server accepted the gift event.
     */
    void confirmed();

    void onErrorOccurred(String error);
}
