package com.talrafen.estore.order_history.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One product line of an order. Count, Price and TotalPrice are stored exactly as the server sends
 * them. Nothing here derives TotalPrice from Price and Count, so the three are never checked
 * against each other.
 */
public class OH_Products {

    @SerializedName("Count")
    @Expose
    private Integer Count;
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
     * Null when the key is absent, so check for null before iterating.
     */
    @SerializedName("SelectedOptions")
    @Expose
    private List<OH_ProductOptions> SelectedOptions;
    @SerializedName("TotalPrice")
    @Expose
    private Double TotalPrice;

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

    /**
     * @return The Count
     */
    public Integer getCount() {
        return Count;
    }

    /**
     * @param Count The Count
     */
    public void setCount(Integer Count) {
        this.Count = Count;
    }

    /**
     * @return The TotalPrice
     */
    public Double getTotalPrice() {
        return TotalPrice;
    }

    /**
     * @param TotalPrice The TotalPrice
     */
    public void setTotalPrice(Double TotalPrice) {
        this.TotalPrice = TotalPrice;
    }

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
     * @return The SelectedOptions
     */
    public List<OH_ProductOptions> getSelectedOptions() {
        return SelectedOptions;
    }

    /**
     * @param SelectedOptions The SelectedOptions
     */
    public void setSelectedOptions(List<OH_ProductOptions> SelectedOptions) {
        this.SelectedOptions = SelectedOptions;
    }

}
