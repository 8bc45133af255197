package com.example.moanalitics.core;

/**
 * Holds the intent extra key that marks an activity as opened from a push, and optionally the
 * single activity class where it counts.
 */
public class PushTrackingParams {
    private Class targetClazz;
    private String pushKey;

    public PushTrackingParams(Class targetClazz, String pushKey){
        this.targetClazz = targetClazz;
        this.pushKey = pushKey;
    }

    /**
     * allows to seek for explicit key (own key).
     * Tracked app will seek for key in every created activity.
     * */
    public PushTrackingParams(String explicitPushKey){
        this(null, explicitPushKey);
    }

    public String getPushKey() {
        return pushKey;
    }

    public Class getTargetClazz() {
        return targetClazz;
    }

    @Override
    public String toString() {
        return "PushTrackingParams{" +
                "targetClazz=" + targetClazz +
                ", pushKey='" + pushKey + '\'' +
                '}';
    }
}
