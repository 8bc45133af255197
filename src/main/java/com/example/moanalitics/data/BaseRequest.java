package com.example.moanalitics.data;

/**
 * Body of an /Event/Add call: app id, platform, event type and, for page views, the page.
 */
public class BaseRequest {

    private static final String JSON_KEY_APP_ID = "ApplicationId";
    private static final String JSON_KEY_PLATFORM = "Platform";
    private static final String JSON_KEY_EVENT = "Event";
    private static final String JSON_KEY_PAGE = "Page";

    private Integer appId;
    private String platform;
    private String eventType;
    private String pageName;

    public BaseRequest(Integer appId, String platform, String eventType, String pageName) {
        this.appId = appId;
        this.platform = platform;
        this.eventType = eventType;
        this.pageName = pageName;
    }

    /**
     * For example {"ApplicationId": 7, "Platform": "android", "Event": "pageview", "Page": "main"};
     * the page is left out when null. Values are not escaped.
     */
    public String toJson() {
        return "{\"" + JSON_KEY_APP_ID + "\": " + appId +
                ", \"" + JSON_KEY_PLATFORM + "\": \"" + platform + "\"" +
                ", \"" + JSON_KEY_EVENT + "\": \"" + eventType + "\"" +
                (pageName != null ? ", \"" + JSON_KEY_PAGE + "\": \"" + pageName + "\"" : "") +
                "}";
    }
}
