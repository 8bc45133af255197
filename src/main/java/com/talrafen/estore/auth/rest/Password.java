/*
 * Password change body for the changePassword call. The three password values can be read back,
 * for example to compare the new one with its confirmation, while user id, token and platform can
 * only be set.
 */
package com.talrafen.estore.auth.rest;

import com.google.gson.annotations.Expose;

/**
 * Password change request, filled by the password dialog.
 */
public class Password {

    @Expose
    private String userId;
    @Expose
    private String token;
    @Expose
    private String platform;
    @Expose
    private String current;
    @Expose
    private String changed;
    @Expose
    private String changedConfirm;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getChanged() {
        return changed;
    }

    public void setChanged(String changed) {
        this.changed = changed;
    }

    public String getChangedConfirm() {
        return changedConfirm;
    }

    public void setChangedConfirm(String changedConfirm) {
        this.changedConfirm = changedConfirm;
    }
}
