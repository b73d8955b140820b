/*
 * Turns analytics event names into readable descriptions.
 */
package com.zallato.town.pub.constant;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class SSEvent {

    public static final String HTTP_RESPONSE_TIME = "http_response_time";

    /**
     * Filled once in the static block below and only read after that.
     */
    private static Map<String, String> descriptions = new HashMap<>();

    static {
        descriptions.put(HTTP_RESPONSE_TIME, "http请求响应耗时");
    }

    public static String getEventDescription(String event) {
        String attrDescription = descriptions.get(event);
        // Unknown names, and names whose stored text is empty, fall back to the prefix plus the
        // name. For example, "login" gives "事件：login".
        return TextUtils.isEmpty(attrDescription) ? ("事件：" + event) : attrDescription;
    }

}
