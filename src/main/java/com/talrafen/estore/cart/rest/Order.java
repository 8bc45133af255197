/*
 * Groups the customer info, the ordered items and the app user id into the order sent inside
 * CheckoutMessage; it has setters only.
 */
package com.talrafen.estore.cart.rest;

public class Order {

    private ClientInfo clientInfo;

    private ProductInfo productInfo;

    private String applicationUserId;

    public void setClientInfo(ClientInfo clientInfo) {
        this.clientInfo = clientInfo;
    }

    public void setProductInfo(ProductInfo productInfo) {
        this.productInfo = productInfo;
    }

    public void setApplicationUserId(String applicationUserId) {
        this.applicationUserId = applicationUserId;
    }
}
