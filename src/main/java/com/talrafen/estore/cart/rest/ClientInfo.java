/*
 * Flat customer record for an order. parse copies the checkout form into it field by field, and
 * the payment method and discount can be set afterwards. It has no getters, so its values leave
 * only when the Order holding it is serialized.
 */
package com.talrafen.estore.cart.rest;

import com.talrafen.estore.cart.CheckoutFields;

/**
 * The customer part of an order, read from the checkout form.
 */
public class ClientInfo {

    private String name;
    private String phone;
    private String email;
    private String company;
    private String additionalPhone;
    private String country;
    private String city;
    private String street;
    private String home;
    private String flatOrOffice;
    private boolean privateHouse;
    private String intercome;
    private String floor;
    private String deliveryDate;
    private String deliveryTime;
    private String deliveryType;
    private String paymentType;
    private String paymentMethod;
    private String commentary;
    private boolean subscribe;
    private boolean callback;
    /**
     * These stay 0 unless setDiscountType and setDiscountValue are called; parse never touches
     * them.
     */
    private int discountType;
    private int discountValue;

    /**
     * Leaves every field null, false or 0 until parse runs.
     */
    public ClientInfo() {
    }

    /**
     * paymentMethod starts as the chosen payment title; an online payment replaces it with the
     * provider's id.
     */
    public void parse(CheckoutFields fields) {
        // Calling parse again overwrites every form field but leaves the discount fields as they
        // were.
        name = fields.getCustomerName();
        phone = fields.getCustomerPhone();
        email = fields.getCustomerEmail();
        company = fields.getCustomerCompany();
        additionalPhone = fields.getCustomerAdditionalPhoneNumber();
        country = fields.getCustomerCountry();
        city = fields.getCustomerCity();
        street = fields.getCustomerStreet();
        home = fields.getCustomerHome();
        flatOrOffice = fields.getCustomerFlatOrOfficeNumber();
        // These booleans come from checkbox states in the form.
        privateHouse = fields.isCustomerHouseFieldChecked();
        intercome = fields.getCustomerIntercome();
        floor = fields.getCustomerFloor();
        deliveryDate = fields.getCustomerDeliveryDate();
        deliveryTime = fields.getCustomerDeliveryTime();
        deliveryType = fields.getDeliveryType();
        paymentType = fields.getPaymentType();
        // Starts as a copy of the payment title. setPaymentMethod may overwrite it later, while
        // paymentType keeps the title.
        paymentMethod = paymentType;
        commentary = fields.getCommentary();
        subscribe = fields.isCustomerSubscribeToNewsChecked();
        callback = fields.isCustomerCallbackMeChecked();
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public void setDiscountValue(int discountValue) {
        this.discountValue = discountValue;
    }
}
