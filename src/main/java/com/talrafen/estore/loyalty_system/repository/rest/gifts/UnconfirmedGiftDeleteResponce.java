package com.talrafen.estore.loyalty_system.repository.rest.gifts;

/**
 * data is "success" when the gift orders were cancelled.
 */
public class UnconfirmedGiftDeleteResponce {
    private String data;

    public String getData() {
        return data;
    }
}
