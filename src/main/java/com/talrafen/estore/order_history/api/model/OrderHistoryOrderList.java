/*
 * Gson model of one order in the history reply, holding its identifying, status and cost values
 * plus a nested OH_EstoreOrder. Each field maps to the JSON key named in its @SerializedName, and
 * the boxed types stay null for absent keys. OrderHistoryItem copies most of these values when it
 * is built.
 */
package com.talrafen.estore.order_history.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderHistoryOrderList {

    @SerializedName("Number")
    @Expose
    private Integer Number;
    @SerializedName("Status")
    @Expose
    private String Status;
    /**
     * Kept as the raw string from the server; no date parsing happens here.
     */
    @SerializedName("Created")
    @Expose
    private String Created;
    @SerializedName("Payment")
    @Expose
    private String Payment;
    @SerializedName("DeliveryPrice")
    @Expose
    private Double DeliveryPrice;
    /**
     * A boxed Double; OrderHistoryItem copies it as is, null included.
     */
    @SerializedName("TotalCost")
    @Expose
    private Double TotalCost;
    /**
     * The field name is lowercase but it is still bound to the "EstoreOrder" key. OrderHistoryItem
     * walks getEstoreOrder().getMessage().getProductsInfo(), so a missing key makes that item fail
     * to build.
     */
    @SerializedName("EstoreOrder")
    @Expose
    private OH_EstoreOrder estoreOrder;

    public OH_EstoreOrder getEstoreOrder() {
        return estoreOrder;
    }

    public void setEstoreOrder(OH_EstoreOrder estoreOrder) {
        this.estoreOrder = estoreOrder;
    }

    /**
     * @return The Number
     */
    public Integer getNumber() {
        return Number;
    }

    /**
     * @param Number The Number
     */
    public void setNumber(Integer Number) {
        this.Number = Number;
    }

    /**
     * @return The Status
     */
    public String getStatus() {
        return Status;
    }

    /**
     * @param Status The Status
     */
    public void setStatus(String Status) {
        this.Status = Status;
    }

    /**
     * @return The TotalCost
     */
    public Double getTotalCost() {
        return TotalCost;
    }

    /**
     * @param TotalCost The TotalCost
     */
    public void setTotalCost(Double TotalCost) {
        this.TotalCost = TotalCost;
    }

    /**
     * @return The Created
     */
    public String getCreated() {
        return Created;
    }

    /**
     * @param Created The Created
     */
    public void setCreated(String Created) {
        this.Created = Created;
    }
    /**
     * @return The Payment
     */
    public String getPayment() {
        return Payment;
    }

    /**
     * @param Payment The Payment
     */
    public void setPayment(String Payment) {
        this.Payment = Payment;
    }

    /**
     * @return The DeliveryPrice
     */
    public Double getDeliveryPrice() {
        return DeliveryPrice;
    }

    /**
     * @param DeliveryPrice The DeliveryPrice
     */
    public void setDeliveryPrice(Double DeliveryPrice) {
        this.DeliveryPrice = DeliveryPrice;
    }

}
