/*
 * Body of getProductsServicesByIds: the ids of the cart's products and services, in separate
 * lists, plus the user's mobile id.
 */
package com.talrafen.estore.cart.rest;

import java.util.List;

public class ProductsServicesPostBody {

    private List<String> productsIds;

    private List<String> servicesIds;

    private String userMobileID;

    public void setProductsIds(List<String> productsIds) {
        this.productsIds = productsIds;
    }

    public void setServicesIds(List<String> servicesIds) {
        this.servicesIds = servicesIds;
    }

    public void setUserMobileID(String userMobileID) {
        this.userMobileID = userMobileID;
    }
}
