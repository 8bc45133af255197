package com.talrafen.estore.order_history.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the order list request: Data carries the application and user ids, and Token carries the
 * token set by OrderHistoryDataSource.
 */
public class OrderHistoryListRequest {

    @SerializedName("Data")
    @Expose
    private OHReqData Data;
    @SerializedName("Token")
    @Expose
    private String Token;

    /**
     * @return The Data
     */
    public OHReqData getData() {
        return Data;
    }

    /**
     * @param Data The Data
     */
    public void setData(OHReqData Data) {
        this.Data = Data;
    }

    /**
     * @return The Token
     */
    public String getToken() {
        return Token;
    }

    /**
     * @param Token The Token
     */
    public void setToken(String Token) {
        this.Token = Token;
    }

}
