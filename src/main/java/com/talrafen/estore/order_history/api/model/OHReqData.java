/*
 * Application and user ids for a request; Gson writes each field under its own name.
 */
package com.talrafen.estore.order_history.api.model;

public class OHReqData {
    public String ApplicationId;
    public String UserId;

    public OHReqData(String ApplicationId, String UserId){
        this.ApplicationId= ApplicationId;
        this.UserId= UserId;
    }
}
