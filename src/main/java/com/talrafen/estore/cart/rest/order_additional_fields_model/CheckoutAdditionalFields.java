/*
 * Lists the optional checkout fields the shop switches on. City, country and delivery time each
 * carry an enabled flag and a text-or-spinner type, and additionalFields names the extra fields by
 * value.
 */
package com.talrafen.estore.cart.rest.order_additional_fields_model;

import java.util.List;

public class CheckoutAdditionalFields {

    /**
     * City and country reuse the same shape as the delivery time field.
     */
    private DeliveryTimeField cityField;

    private DeliveryTimeField countryField;

    private DeliveryTimeField deliveryTimeField;

    private List<AdditionalField> additionalFields;

    public DeliveryTimeField getCityField() {
        return cityField;
    }

    public DeliveryTimeField getCountryField() {
        return countryField;
    }

    public DeliveryTimeField getDeliveryTimeField() {
        return deliveryTimeField;
    }

    public List<AdditionalField> getAdditionalFields() {
        return additionalFields;
    }
}
