package com.talrafen.estore.cart.rest.order_additional_fields_model;

/**
 * An optional checkout field switched on by the shop: value 1 company, 2 additional phone,
 * 3 delivery date.
 */
public class AdditionalField {

    private int value;

    private boolean isActive;

    public int getValue() {
        return value;
    }

    public boolean isActive() {
        return isActive;
    }
}
