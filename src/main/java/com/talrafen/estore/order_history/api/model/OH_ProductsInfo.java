/*
 * Gson-mapped product summary holding the currency of the total and the list of products, each
 * bound to the key in its @SerializedName.
 */
package com.talrafen.estore.order_history.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OH_ProductsInfo {

    /**
     * OrderHistoryItem lowercases this value, so a null here makes that constructor throw, and the
     * data source reports the load as an error.
     */
    @SerializedName("TotalCurrency")
    @Expose
    private String TotalCurrency;
    /**
     * Declared as ArrayList, so Gson fills it with an ArrayList, or leaves it null when the key is
     * missing.
     */
    @SerializedName("Products")
    @Expose
    private ArrayList<OH_Products> Products;

    /**
     * @return The TotalCurrency
     */
    public String getTotalCurrency() {
        return TotalCurrency;
    }

    /**
     * @param TotalCurrency The TotalCurrency
     */
    public void setTotalCurrency(String TotalCurrency) {
        this.TotalCurrency = TotalCurrency;
    }

    /**
     * @return The Products
     */
    public ArrayList<OH_Products> getProducts() {
        return Products;
    }

    /**
     * @param Products The Products
     */
    public void setProducts(ArrayList<OH_Products> Products) {
        this.Products = Products;
    }

}
