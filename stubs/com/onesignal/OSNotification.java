/*
 * Stand-in for the OneSignal push SDK, 4.x API (com.onesignal; not served by the registry, and no
 * push server here): a push message with its title, body and the sender's additional data.
 */
package com.onesignal;

import org.json.JSONObject;

public class OSNotification {
    private final String notificationId;
    private final String title;
    private final String body;
    private final JSONObject additionalData;

    OSNotification(String notificationId, String title, String body, JSONObject additionalData) {
        this.notificationId = notificationId;
        this.title = title;
        this.body = body;
        this.additionalData = additionalData;
    }

    /**
     * Reads a OneSignal push payload: "title", "alert" (the body) and "custom", whose "i" is the
     * notification id and "a" the additional data ("custom" may be a JSON object or its text).
     */
    static OSNotification fromPayload(JSONObject payload) {
        JSONObject custom = payload.optJSONObject("custom");
        if (custom == null) {
            try {
                custom = new JSONObject(payload.optString("custom", "{}"));
            } catch (org.json.JSONException e) {
                custom = new JSONObject();
            }
        }
        return new OSNotification(custom.optString("i", null), payload.optString("title", null),
                payload.optString("alert", null), custom.optJSONObject("a"));
    }

    public String getNotificationId() {
        return notificationId;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public JSONObject getAdditionalData() {
        return additionalData;
    }

    public OSMutableNotification mutableCopy() {
        return new OSMutableNotification(this);
    }
}
