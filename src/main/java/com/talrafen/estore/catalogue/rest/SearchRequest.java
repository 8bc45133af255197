/*
 * Body of searchProducts: the query text and a filter, serialized as given.
 */
package com.talrafen.estore.catalogue.rest;

public class SearchRequest {

    private String query;

    private String filter;

    public SearchRequest(String query, String filter) {
        this.query = query;
        this.filter = filter;
    }
}
