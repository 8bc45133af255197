/*
 * Gson model for a group of catalogue products shown as an extra module, identified by a string id
 * and a program name. Every field is @Expose. Only products has an explicit key, "Products"; the
 * other fields map to JSON keys spelled like their field names. The Boolean flags and the list are
 * null when the JSON omits them.
 */
package com.talrafen.estore.main.rest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talrafen.estore.catalogue.rest.CatalogueProduct;

import java.util.List;

public class ExtraProductGroup {

    /**
     * Deserialized from the capitalised JSON key "Products" rather than from the field name.
     */
    @Expose
    @SerializedName("Products")
    private List<CatalogueProduct> products;
    @Expose
    private String id;
    @Expose
    private String moduleName;
    /**
     * Gson matches this field to the JSON key "isVisible", while the accessors are named
     * getVisible and setVisible.
     */
    @Expose
    private Boolean isVisible;
    @Expose
    private Boolean canDisable;
    @Expose
    private String programName;

    public List<CatalogueProduct> getProducts() {
        return products;
    }

    public void setProducts(List<CatalogueProduct> products) {
        this.products = products;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public Boolean getVisible() {
        return isVisible;
    }

    public void setVisible(Boolean visible) {
        isVisible = visible;
    }

    public Boolean getCanDisable() {
        return canDisable;
    }

    public void setCanDisable(Boolean canDisable) {
        this.canDisable = canDisable;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }
}
