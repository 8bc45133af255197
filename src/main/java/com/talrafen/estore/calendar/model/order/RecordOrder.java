/*
 * Wrapper that nests a booking's Record list under OrderRequest.recordOrder.
 */
package com.talrafen.estore.calendar.model.order;

import java.util.List;

public class RecordOrder {

    private List<Record> records;

    public void setRecords(List<Record> records) {
        this.records = records;
    }
}
