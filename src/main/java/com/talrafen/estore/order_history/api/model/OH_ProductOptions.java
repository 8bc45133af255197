package com.talrafen.estore.order_history.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One option chosen for a product, mapped from the keys Id, Name, Required and SelectedValue.
 * Required is a Boolean object, so a missing key leaves it null rather than false.
 */
public class OH_ProductOptions {

    @SerializedName("Id")
    @Expose
    private String Id;
    @SerializedName("Name")
    @Expose
    private String Name;
    @SerializedName("Required")
    @Expose
    private Boolean Required;
    /**
     * Nested value that carries its own id, name and price.
     */
    @SerializedName("SelectedValue")
    @Expose
    private OH_ProductOptionsValue SelectedValue;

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
     * @return The Required
     */
    public Boolean getRequired() {
        return Required;
    }

    /**
     * @param Required The Required
     */
    public void setRequired(Boolean Required) {
        this.Required = Required;
    }

    /**
     * @return The SelectedValue
     */
    public OH_ProductOptionsValue getSelectedValue() {
        return SelectedValue;
    }

    /**
     * @param SelectedValue The SelectedValue
     */
    public void setSelectedValue(OH_ProductOptionsValue SelectedValue) {
        this.SelectedValue = SelectedValue;
    }

}
