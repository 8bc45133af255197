/*
 * Answer of searchProducts: the products found, as CatalogueProduct tiles, plus the server's
 * message.
 */
package com.talrafen.estore.catalogue.rest;

import java.util.ArrayList;

public class SearchResponse {

    private String message;

    private ArrayList<CatalogueProduct> data;

    public String getMessage() {
        return message;
    }

    public ArrayList<CatalogueProduct> getData() {
        return data;
    }
}
