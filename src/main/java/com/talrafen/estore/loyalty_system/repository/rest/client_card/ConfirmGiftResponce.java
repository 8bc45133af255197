package com.talrafen.estore.loyalty_system.repository.rest.client_card;

/**
 * data is "success", "current bonuses not enough" or another error text.
 */
public class ConfirmGiftResponce {
    private String data;

    public String getData() {
        return data;
    }
}
