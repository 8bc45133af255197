/*
 * Setter-only body for CartApi.sendOrder. Subject, recipient, app name and platform travel next to
 * the Order itself, and the fields are read only when the body is serialized.
 */
package com.talrafen.estore.cart.rest;

/**
 * Body of sendOrder: the order plus the e-mail it is reported to.
 */
public class CheckoutMessage {

    private String subject;

    private String to;

    private String appName;

    private String platform;

    private Order order;

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setOrder(Order order) {
        this.order = order;
    }
}
