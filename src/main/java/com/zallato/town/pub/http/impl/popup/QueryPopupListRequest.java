/*
 * Describes the GET to /ops/popup/queryPopupListForApp that returns PopupPoJo records for one
 * popup type, sent as form parameters together with fixed channelType and status values.
 */
package com.zallato.town.pub.http.impl.popup;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.popup.pojo.PopupPoJo;

import java.util.HashMap;
import java.util.List;

public class QueryPopupListRequest extends BaseRequest<List<PopupPoJo>> {

    /**
     * These are the values for the constructor's popupType argument; any other string is sent
     * unchanged.
     */
    public static final String TYPE_HOME = "1";
    public static final String TYPE_REGISTER = "2";

    private String popupType;

    public QueryPopupListRequest(String popupType) {
        this.popupType = popupType;
    }

    @Override
    public String getUrlPath() {
        return "/ops/popup/queryPopupListForApp";
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }

    @Override
    public void addMyParams(HashMap<String, Object> mapParam) {
        // Base parameters go in first, so the three puts below replace any same-named keys the
        // superclass added.
        super.addMyParams(mapParam);
        mapParam.put("popupType", popupType);
        mapParam.put("channelType", "2");
        mapParam.put("status", "1");
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

}
