package com.talrafen.estore.order_history.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The shop part of an order, keyed "EstoreOrder" in the order.
 */
public class OH_EstoreOrder {

    @SerializedName("Message")
    @Expose
    private OH_Message Message;

    /**
     * @return The Message
     */
    public OH_Message getMessage() {
        return Message;
    }
}
