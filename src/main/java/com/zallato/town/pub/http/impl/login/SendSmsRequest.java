/*
 * Asks the server to send an SMS to one mobile number with a POST to sendSms, and types the reply
 * as a String. Only mobile is sent, because super.addMyParams is not called.
 */
package com.zallato.town.pub.http.impl.login;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;

import java.util.HashMap;

public class SendSmsRequest extends BaseRequest<String> {
    private String mobile;

    public SendSmsRequest(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        params.put("mobile", mobile);
    }

    @Override
    public String getUrlPath() {
        return "/ops/message/sendSms";
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }
}
