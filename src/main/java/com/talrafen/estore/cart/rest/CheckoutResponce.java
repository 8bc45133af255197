package com.talrafen.estore.cart.rest;

/**
 * Answer to sendOrder: the new order's id and its creation time in seconds.
 */
public class CheckoutResponce {

    private String message;

    private String orderId;

    private Long orderDate;

    public String getMessage() {
        return message;
    }

    public String getOrderId() {
        return orderId;
    }

    public Long getOrderDate() {
        return orderDate;
    }
}
