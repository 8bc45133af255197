/*
 * Holds one delivery option: its method code, title and active flag, plus delivery price, minimum
 * check, free-shipping threshold and flags for showing delivery fields and date-time. Only method,
 * title and isActive carry @Expose, so a Gson built with excludeFieldsWithoutExposeAnnotation
 * reads and writes just those three and leaves the price and display fields at their Java
 * defaults.
 */
package com.talrafen.estore.cart.rest;

import com.google.gson.annotations.Expose;

public class DeliveryMethod {

    @Expose
    private int method;

    @Expose
    private String title;

    /**
     * Gson maps this field by its own name, isActive, not by the accessor.
     */
    @Expose
    private boolean isActive;

    private double deliveryPrice;
    private double minCheck;
    private double freeShippingFrom;
    private boolean isShowDeliveryFields;

    private boolean isShowDateTime;

    public int getMethod() {
        return method;
    }

    public double getDeliveryPrice() {
        return deliveryPrice;
    }

    public void setDeliveryPrice(double deliveryPrice) {
        this.deliveryPrice = deliveryPrice;
    }

    public double getMinCheck() {
        return minCheck;
    }

    public void setMinCheck(double minCheck) {
        this.minCheck = minCheck;
    }

    public double getFreeShippingFrom() {
        return freeShippingFrom;
    }

    public void setFreeShippingFrom(double freeShippingFrom) {
        this.freeShippingFrom = freeShippingFrom;
    }

    public boolean isShowDeliveryFields() {
        return isShowDeliveryFields;
    }

    public void setShowDeliveryFields(boolean showDeliveryFields) {
        isShowDeliveryFields = showDeliveryFields;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public boolean isShowDateTime() {
        return isShowDateTime;
    }

    public void setShowDateTime(boolean showDateTime) {
        isShowDateTime = showDateTime;
    }

}
