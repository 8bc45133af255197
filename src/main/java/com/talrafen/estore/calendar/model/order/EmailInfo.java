/*
 * Holds the app name, subject and recipient of the e-mail notice sent with a calendar booking;
 * fields are only written, through setters.
 */
package com.talrafen.estore.calendar.model.order;

public class EmailInfo {

    private String appName;
    private String subject;
    private String to;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
