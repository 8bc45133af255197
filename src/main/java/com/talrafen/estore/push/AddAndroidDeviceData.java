/*
 * The request body for registering a device with the push server: application id, device id and
 * token. Gson writes the fields under the capitalised names in @SerializedName. Setters return
 * this, so calls can be chained.
 */
package com.talrafen.estore.push;

import com.google.gson.annotations.SerializedName;

public class AddAndroidDeviceData {

    @SerializedName("ApplicationId")
    private String applicationId;
    @SerializedName("DeviceId")
    private String deviceId;
    @SerializedName("FcmToken")
    private String fcmToken;

   /**
    * ServerInteractor passes the InstanceID server token from Token in the fcmToken position.
    */
   public AddAndroidDeviceData(String applicationId, String deviceId, String fcmToken){
      this.applicationId=applicationId;
       this.deviceId=deviceId;
       this.fcmToken=fcmToken;
   }

    public String getApplicationId(){
        return applicationId;
    }

    public AddAndroidDeviceData setApplicationId(String applicationId){
        this.applicationId=applicationId;
        return this;
    }


    public String getDeviceId(){
        return deviceId;
    }

    public AddAndroidDeviceData setDeviceId(String deviceId){
        this.deviceId=deviceId;
        return this;
    }


    public String getFcmToken(){
    return fcmToken;
    }

    public AddAndroidDeviceData setFcmToken(String fcmToken){
        this.fcmToken=fcmToken;
        return this;
    }

}
