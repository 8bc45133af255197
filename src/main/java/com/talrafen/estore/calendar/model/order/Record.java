/*
 * One entry of a booking's record list, sent inside RecordOrder. It is filled by setters, and
 * count is the only value with a getter.
 */
package com.talrafen.estore.calendar.model.order;

/**
 * One booked service with its price and details.
 */
public class Record {

    private int count;
    private String itemTotalCurrency;
    /**
     * Total for this entry as a whole number, paired with itemTotalCurrency.
     */
    private int itemTotalPrice;
    private Details details;

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setItemTotalCurrency(String itemTotalCurrency) {
        this.itemTotalCurrency = itemTotalCurrency;
    }

    public void setItemTotalPrice(int itemTotalPrice) {
        this.itemTotalPrice = itemTotalPrice;
    }

    public void setDetails(Details details) {
        this.details = details;
    }
}
