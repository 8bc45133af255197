package com.talrafen.estore.order_history.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * What was ordered (ProductsInfo) and the client data of the order (ClientsInfo).
 */
public class OH_Message {

    @SerializedName("ProductsInfo")
    @Expose
    private OH_ProductsInfo ProductsInfo;
    @SerializedName("ClientsInfo")
    @Expose
    private OH_ClientInfo ClientsInfo;

    /**
     * @return The ProductsInfo
     */
    public OH_ProductsInfo getProductsInfo() {
        return ProductsInfo;
    }

    /**
     * @return The ClientsInfo
     */
    public OH_ClientInfo getClientsInfo() {
        return ClientsInfo;
    }
}
