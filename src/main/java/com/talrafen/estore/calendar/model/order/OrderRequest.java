/*
 * Request body for a calendar booking, the @Body of CalendarApi.sendOrder. It has setters and no
 * getters, so its fields leave only when Retrofit serializes it.
 */
package com.talrafen.estore.calendar.model.order;

/**
 * A booking: who books, the total, the e-mail notice and one record per chosen service.
 */
public class OrderRequest {

    private String applicationId;
    private String token;
    private String userId;
    private String comment;
    private String fullName;
    private String payment;
    private String phone;
    /**
     * Whole-number total with no currency of its own; each Record carries its own currency.
     */
    private int totalCost;
    private EmailInfo emailInfo;
    /**
     * Holds the records through a RecordOrder wrapper rather than a list, so in the serialized
     * body the records sit one level down under recordOrder.
     */
    private RecordOrder recordOrder;

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTotalCost(int totalCost) {
        this.totalCost = totalCost;
    }

    public void setEmailInfo(EmailInfo emailInfo) {
        this.emailInfo = emailInfo;
    }

    public void setRecordOrder(RecordOrder recordOrder) {
        this.recordOrder = recordOrder;
    }
}
