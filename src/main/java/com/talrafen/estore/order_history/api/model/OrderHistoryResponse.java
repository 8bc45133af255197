package com.talrafen.estore.order_history.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the order list request: the user's orders and their total number.
 */
public class OrderHistoryResponse {

    @SerializedName("Data")
    @Expose
    private OrderHistoryRestObject Data;

    /**
     * @return The Data
     */
    public OrderHistoryRestObject getData() {
        return Data;
    }
}
