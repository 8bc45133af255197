/*
 * Flattened view of one order for display. It copies scalar fields from an OrderHistoryOrderList
 * and keeps the source object for anything else.
 */
package com.talrafen.estore.order_history.model;

import com.talrafen.estore.order_history.api.model.OrderHistoryOrderList;

import java.util.Locale;

public class OrderHistoryItem {

    private Integer Number;
    private String Status, Created, TotalCurrency, PaymentType;
    private Double TotalCost;
    private OrderHistoryOrderList item;

    public OrderHistoryItem(OrderHistoryOrderList current){

        this.Number= current.getNumber();
        this.Status= current.getStatus();
        this.TotalCost= current.getTotalCost();
        this.Created= current.getCreated();
        // Follows estore order, message, products info, then currency; any null link throws
        // NullPointerException, and OrderHistoryDataSource reports that as an error for the whole
        // load. Lowercasing with Locale.ROOT keeps the result independent of the device locale,
        // e.g. "USD" becomes "usd".
        this.TotalCurrency= current.getEstoreOrder().getMessage().getProductsInfo().getTotalCurrency().toLowerCase(Locale.ROOT);
        this.PaymentType= current.getPayment();
        // The copied fields are not updated if the source changes later, and the setters here
        // don't write back to it.
        this.item= current;
    }


    public Integer getNumber() {
        return Number;
    }

    public void setNumber(Integer number) {
        Number = number;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public Double getTotalCost() {
        return TotalCost;
    }

    public void setTotalCost(Double totalCost) {
        TotalCost = totalCost;
    }

    public String getCreated() {
        return Created;
    }

    public void setCreated(String created) {
        Created = created;
    }

    public String getTotalCurrency() {
        return TotalCurrency;
    }

    public void setTotalCurrency(String totalCurrency) {
        TotalCurrency = totalCurrency;
    }

    public String getPaymentType() {
        return PaymentType;
    }

    public void setPaymentType(String paymentType) {
        PaymentType = paymentType;
    }

    public OrderHistoryOrderList getItem() {
        return item;
    }

    public void setItem(OrderHistoryOrderList item) {
        this.item = item;
    }
}
