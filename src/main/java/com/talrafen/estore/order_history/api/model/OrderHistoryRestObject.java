/*
 * Gson model holding a server-reported Total and the list of orders mapped from the "Orders" key.
 */
package com.talrafen.estore.order_history.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderHistoryRestObject {

    /**
     * Total is a separate server value, and nothing here ties it to the length of Orders.
     */
    @SerializedName("Total")
    @Expose
    private Integer Total;
    @SerializedName("Orders")
    @Expose
    private List<OrderHistoryOrderList> Orders;

    /**
     * @return The Total
     */
    public Integer getTotal() {
        return Total;
    }

    /**
     * @param Total The Total
     */
    public void setTotal(Integer Total) {
        this.Total = Total;
    }

    /**
     * @return The Orders
     */
    public List<OrderHistoryOrderList> getOrders() {
        return Orders;
    }

    /**
     * @param orders The Orders
     */
    public void setOrders(List<OrderHistoryOrderList> orders) {
        this.Orders = orders;
    }
}
