/*
 * Describes a PUT call that writes off an exchange code. The constructor stores the code and its
 * type, and addMyParams adds both after the base parameters, along with a fixed extAtt of V2. The
 * other overrides give the path and the method, and report JSON parameters.
 */
package com.zallato.town.pub.http.impl.ticket;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;

import java.util.HashMap;

/**
 * 核销兑换码
 */
public class WriteOffCodesRequest extends BaseRequest<Void> {

    /**
     * Values for exchangeType; the constructor accepts any int without checking it.
     */
    public static final int TYPE_VIP = 1;
    public static final int TYPE_OTHER = 2;

    public static final String NONE_CODE = "71001";
    public static final String INVALID_CODE = "71002";
    public static final String NONE_PROJECT = "71003";
    public static final String NONE_AUDIT = "71004";
    public static final String INVALID_PROJECT = "71005";
    public static final String NONE_TICKET = "71006";
    public static final String NONE_MEMBER = "71007";
    public static final String NONE_PERMISSION = "71008";

    /**
     * Int forms of the numbers that NONE_CODE and INVALID_CODE hold as strings.
     */
    public static final int ERR_CODE_NO_EXISTS = 71001;
    public static final int ERR_CODE_USED      = 71002;

    private String exchangeCode;
    private int exchangeType;

    public WriteOffCodesRequest(String exchangeCode, int exchangeType) {
        this.exchangeCode = exchangeCode;
        this.exchangeType = exchangeType;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        // Runs first, so a base entry under one of the keys below gets replaced.
        super.addMyParams(params);
        params.put("exchangeCode", exchangeCode);
        params.put("exchangeType", exchangeType);
        params.put("extAtt", "V2");
    }


    @Override
    public String getUrlPath() {
        return "/ops/member/terminal/writeOffCodes";
    }

    @Override
    public boolean isJSONParams() {
        return true;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.PUT;
    }
}
