/*
 * The Gson-parsed answer of getCategories: the categories of one level, under data.
 */
package com.talrafen.estore.catalogue.rest;

import java.util.List;

public class CategoryData {

    private List<CategoryDetails> data;

    public List<CategoryDetails> getData() {
        return data;
    }
}
