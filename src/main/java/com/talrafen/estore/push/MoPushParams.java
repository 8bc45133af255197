/*
 * Immutable holder of the device id, the app id and the Retrofit RestAdapter that ServerInteractor
 * uses for its server calls. The constructor is private, so instances come only from the nested
 * Builder, whose build checks that all three values are set.
 */
package com.talrafen.estore.push;

import com.talrafen.estore.push.exception.MoPushParasNotInitializedException;

import retrofit.RestAdapter;

public class MoPushParams {

    private MoPushParams(String deviceId, String applicationId, RestAdapter restAdapter){
        this.deviceId=deviceId;
        this.appId=applicationId;
        this.restAdapter=restAdapter;
    }

    private RestAdapter restAdapter;
    private String deviceId;
    private String appId;
    public String getDeviceId(){
        return deviceId;
    }
    public String getAppId(){return appId;}
    public RestAdapter getRestAdapter(){
        return restAdapter;
    }



    /**
     * Setters return the builder for chaining. Each build call makes a new params object, so one
     * builder can be reused.
     */
    public static class Builder {

        private String deviceId;
        private String appId;
        private RestAdapter restAdapter;

        public Builder(){

        }


        public Builder setDeviceId(String deviceId){
            this.deviceId=deviceId;
            return this;
        }
        public Builder setAppId(String appId){
            this.appId=appId;
            return this;
        }
        public Builder setRestAdapter(RestAdapter restAdapter){
            this.restAdapter=restAdapter;
            return this;
        }


        /**
         * If any value is null, the exception message lists all three values. For example, a
         * missing app id shows "app Id=null".
         */
        public MoPushParams build(){
            if(deviceId != null && appId!=null && restAdapter!=null)
            return new MoPushParams(deviceId,appId, restAdapter );
            else throw new MoPushParasNotInitializedException(
                    "not all params are initialized. device Id="+deviceId+", app Id="+appId+", rest adapter="+restAdapter);

        }


    }
}
