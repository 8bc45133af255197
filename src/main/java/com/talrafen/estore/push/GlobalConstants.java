/*
 * String keys shared by the push package: payload keys, the SharedPreferences file and entry
 * names, and the token request arguments. INVALID_TOKEN is what PushUtils.getSavedToken returns
 * for a missing entry, and Token and ServerInteractor compare against it to mean "no token yet".
 */
package com.talrafen.estore.push;

final public class GlobalConstants {

    /**
     * Has the same text as KEY_REMOTE_DATA_TARGET. This one names the intent extra for the
     * launched activity; the other reads the payload.
     */
    public static String PUSH_TARGET_KEY="target";

    public static String INVALID_TOKEN="INVALID";
    /**
     * This and SCOPE are the two arguments Token passes to InstanceID.getToken.
     */
    static final String AUTHORIZED_ENTITY="YOUR_GCM_SENDER_ID";
     static final String SCOPE="GCM";

    static final String MO_PUSH_STORAGE="mopush_storage";
    static final String KEY_REMOTE_DATA_TARGET="target";
    static final String KEY_DEFAULT_ACTIVITY="main";
    static final String KEY_FIRST_TIME_INITIALIZED="first_time_initialized";

    static final String STORAGE_SERVER_TOKEN_KEY="mopush_storage_server_token_key";
    static final String STORAGE_FIREBASE_TOKEN_KEY="mopush_storage_firebase_token_key";


    static final String KEY_BROADCAST_SUBSCRIPTION="mopush_storage_key_boradcast_subscription";

    static final String TITLE="title";
    static final String TEXT="text";

}
