/*
 * Request body of the push token call. Gson writes each field under its SerializedName key, so the
 * JSON keys are DeviceId, ApplicationId, Token and Logout.
 */
package com.talrafen.estore.push;

import com.google.gson.annotations.SerializedName;

/**
 * Subscribes this device to (logout false) or unsubscribes it from (logout true) individual
 * pushes.
 */
public class PushData {

    @SerializedName("DeviceId")
    private String deviceId;
    @SerializedName("ApplicationId")
    private String appId;
    @SerializedName("Token")
    private String serverToken;
    @SerializedName("Logout")
    private boolean logout;

    public PushData(String deviceId, String appId, String serverToken, boolean logout) {
        this.deviceId = deviceId;
        this.appId = appId;
        this.serverToken = serverToken;
        this.logout = logout;
    }

    /**
     * This is the only setter, so the same instance can switch between a subscribe and an
     * unsubscribe request.
     */
    public void setLogout(boolean logout) {
        this.logout = logout;
    }
}
