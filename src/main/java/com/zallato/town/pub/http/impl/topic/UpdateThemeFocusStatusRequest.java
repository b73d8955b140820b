/*
 * Describes a POST that sets the focus status of one theme, with its parameters marked as JSON and
 * the response read as a String.
 */
package com.zallato.town.pub.http.impl.topic;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;

import java.util.HashMap;

public class UpdateThemeFocusStatusRequest extends BaseRequest<String> {
    private String themeId;
    private int status;

    public UpdateThemeFocusStatusRequest(String themeId, int status) {
        this.themeId = themeId;
        this.status = status;
    }

    @Override
    public void addMyParams(HashMap<String, Object> row) {
        super.addMyParams(row);
        if (!TextUtils.isEmpty(themeId)) {
            row.put("themeId", themeId);
        }
        // Unlike themeId, status is always put, so 0 is sent as a real value; it goes into the map
        // boxed as an Integer.
        row.put("status", status);
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public String getUrlPath() {
        return "/ops/theme/terminal/updateThemeFocusStatus";
    }

    @Override
    public boolean isJSONParams() {
        return true;
    }
}
