package com.talrafen.estore.cart.rest.order_additional_fields_model;

import java.util.List;

/**
 * A checkout field shown as a text box (type 0) or a spinner of spinnerItems (type 1); the city
 * and country fields have the same form.
 */
public class DeliveryTimeField {

    private boolean isEnabled;

    private int type;

    private List<String> spinnerItems;

    public boolean isEnabled() {
        return isEnabled;
    }

    public int getType() {
        return type;
    }

    public List<String> getSpinnerItems() {
        return spinnerItems;
    }
}
