/*
 * Describes the GET call to /ops/sys/file/getSTSSecurity whose OssToken result
 * OSSAuthCredentialsProvider reads; parameters go as a form, not JSON, and the addMyParams
 * override adds nothing to what BaseRequest supplies.
 */
package com.zallato.town.pub.http.impl.oss;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;

import java.util.HashMap;

public class GetSTSSecurityRequest extends BaseRequest<OssToken> {
    @Override
    public String getUrlPath() {
        return "/ops/sys/file/getSTSSecurity";
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }

    @Override
    public void addMyParams(HashMap<String, Object> mapParam) {
        super.addMyParams(mapParam);
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }
}
