package com.talrafen.estore.order_history.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The value picked for a product option. Price is a nullable Double, so check it before unboxing.
 */
public class OH_ProductOptionsValue {

    @SerializedName("Id")
    @Expose
    private String Id;
    @SerializedName("Name")
    @Expose
    private String Name;
    @SerializedName("Price")
    @Expose
    private Double Price;

    /**
     * @return The Id
     */
    public String getId() {
        return Id;
    }

    /**
     * @param Id The Id
     */
    public void setId(String Id) {
        this.Id = Id;
    }

    /**
     * @return The Name
     */
    public String getName() {
        return Name;
    }

    /**
     * @param Name The Name
     */
    public void setName(String Name) {
        this.Name = Name;
    }

    /**
     * @return The Price
     */
    public Double getPrice() {
        return Price;
    }

    /**
     * @param Price The Price
     */
    public void setPrice(Double Price) {
        this.Price = Price;
    }

}
