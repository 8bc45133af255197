/*
 * Gson-mapped holder for a single value read from the "Discount" key; it is a boxed Double, so it
 * stays null when the key is absent.
 */
package com.talrafen.estore.order_history.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OH_ClientInfo {

    @SerializedName("Discount")
    @Expose
    private Double Discount;

    /**
     * @return The Discount
     */
    public Double getDiscount() {
        return Discount;
    }

    /**
     * @param Discount The Discount
     */
    public void setDiscount(Double Discount) {
        this.Discount = Discount;
    }

}
