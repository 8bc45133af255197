package com.talrafen.estore.catalogue.rest;

/**
 * Body of the catalogue calls. categoriesType and productsType carry a category path ("a|b");
 * a count of 0 asks for the whole level.
 */
public class CatalogPostJson {

    private String categoriesType;

    private String productsType;

    private int count;

    private int offset;

    public CatalogPostJson setCategoriesType(String categoriesType) {
        this.categoriesType = categoriesType;
        return this;
    }

    public CatalogPostJson setProductsType(String productsType) {
        this.productsType = productsType;
        return this;
    }

    public CatalogPostJson setCount(int count) {
        this.count = count;
        return this;
    }

    public CatalogPostJson setOffset(int offset) {
        this.offset = offset;
        return this;
    }
}
