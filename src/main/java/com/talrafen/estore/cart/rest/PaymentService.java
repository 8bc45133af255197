package com.talrafen.estore.cart.rest;

/**
 * An online payment provider offered at checkout; param1 and param2 are its merchant credentials
 * (merchant id or public key or widget token, and secret or private key).
 */
public class PaymentService extends Payment {

    private String param1;

    private String param2;

    public String getParam1() {
        return param1;
    }

    public String getParam2() {
        return param2;
    }
}
