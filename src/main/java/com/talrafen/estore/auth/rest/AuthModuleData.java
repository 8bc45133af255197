/*
 * Gson model for one authentication module, with a description, an array of `Field` entries, an
 * id, a name and three flags. "Description" and "Fields" are read from those JSON keys, and the
 * other members from keys matching their field names. Every field carries `@Expose`, so all of
 * them are kept when Gson is limited to exposed fields.
 */
package com.talrafen.estore.auth.rest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthModuleData {

    @Expose
    @SerializedName("Description")
    private String desc;

    @Expose
    @SerializedName("Fields")
    private Field[] fields;

    @Expose
    private String id;

    @Expose
    private String moduleName;

    /**
     * The flags are `Boolean` wrappers, so a key absent from the JSON leaves them null. Unboxing
     * them into `boolean` then throws a `NullPointerException`.
     */
    @Expose
    private Boolean isVisible;

    @Expose
    private Boolean canDisable;

    @Expose
    private Boolean isRegistrationOptional;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Returns the wrapper as stored, so the result can be null as well as true or false.
     */
    public Boolean isRegistrationOptional() {
        return isRegistrationOptional;
    }

    public void setRegistrationOptional(Boolean registrationOptional) {
        isRegistrationOptional = registrationOptional;
    }

    public Field[] getFields() {
        return fields;
    }

    public void setFields(Field[] fields) {
        this.fields = fields;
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

    public Boolean isVisible() {
        return isVisible;
    }

    public void setVisible(Boolean visible) {
        isVisible = visible;
    }

    public Boolean canDisable() {
        return canDisable;
    }

    public void setCanDisable(Boolean canDisable) {
        this.canDisable = canDisable;
    }
}
