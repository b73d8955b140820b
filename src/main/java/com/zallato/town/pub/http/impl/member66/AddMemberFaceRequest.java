/*
 * Describes a POST to /ops/member/addMemberFacePicBase that adds a face image for a member and
 * yields a String response. The constructor takes the image as a Base64 string, an id number and a
 * mobile number. addMyParams sends each one only when it is non-empty, and isJSONParams reports
 * false.
 */
package com.zallato.town.pub.http.impl.member66;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;

import java.util.HashMap;

/**
 * @desc :新建人脸base库并设置人脸信息后，添加人脸信息到人脸base
 */
public class AddMemberFaceRequest extends BaseRequest<String> {

    private String baseCode;
    private String memberIdnumber;
    private String mobile;


    public AddMemberFaceRequest(String imgStrBase64, String memberIdnumber, String mobile) {
        // The image argument is stored in baseCode and sent under the key "baseCode", not under
        // its parameter name.
        this.baseCode = imgStrBase64;
        this.memberIdnumber = memberIdnumber;
        this.mobile = mobile;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // TextUtils.isEmpty is true for both null and "", so a missing image, id number or mobile
        // is left out of the request entirely instead of being sent blank.
        if (!TextUtils.isEmpty(baseCode)) {
            params.put("baseCode", baseCode);
        }
        if (!TextUtils.isEmpty(memberIdnumber)) {
            params.put("memberIdnumber", memberIdnumber);
        }
        if (!TextUtils.isEmpty(mobile)) {
            params.put("mobile", mobile);
        }
    }

    @Override
    public String getUrlPath() {
        return "/ops/member/addMemberFacePicBase";
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }
}
