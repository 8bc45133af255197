package com.talrafen.estore.catalogue.rest;

import com.talrafen.estore.catalogue.model.RwItem;

import java.util.List;

public class ProductResponse {

    private List<CatalogueProduct> data;

    /**
     * The products as adapter rows; every entry is a CatalogueProduct.
     */
    @SuppressWarnings("unchecked")
    public List<RwItem> getData() {
        return (List<RwItem>) (List<?>) data;
    }
}
