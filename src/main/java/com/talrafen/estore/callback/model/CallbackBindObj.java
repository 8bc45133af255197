package com.talrafen.estore.callback.model;

/**
 * The call-back form: the module's description and what the user types. Empty strings until
 * typed, so the form checks can read them.
 */
public class CallbackBindObj {

    private String description;
    private String name = "";
    private String phone = "";
    private String comment = "";

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
