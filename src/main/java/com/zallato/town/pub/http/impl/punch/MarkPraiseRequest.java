/*
 * Sends a JSON POST that sets the praise status on one mark, to a single fixed path. Both
 * constructor values go into the body unchecked. addMyParams then adds the member code, nickname,
 * mobile and head image of the user held by GlobalData, each only when non-null and non-empty.
 */
package com.zallato.town.pub.http.impl.punch;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.util.GlobalData;

import java.util.HashMap;

/**
 * 点赞取消点赞请求
 */
public class MarkPraiseRequest extends BaseRequest<Void> {
    private String markId;
    private String status;

    public MarkPraiseRequest(String markId, String status) {
        this.markId = markId;
        this.status = status;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // No empty check here, so a null markId or status is put into the map as a null value.
        params.put("markId", markId);
        params.put("status", status);
        UserPoJo userPoJo = GlobalData.getInstance().getUser();
        // With no user in GlobalData the request carries only markId, status and whatever the
        // superclass adds.
        if (userPoJo != null) {
            if (!TextUtils.isEmpty(userPoJo.getMemberCardno())) {
                params.put("memberCode", userPoJo.getMemberCardno());
            }
            if (!TextUtils.isEmpty(userPoJo.getNickName())) {
                params.put("nickName", userPoJo.getNickName());
            }
            if (!TextUtils.isEmpty(userPoJo.getMobile())) {
                params.put("mobile", userPoJo.getMobile());
            }
            if (!TextUtils.isEmpty(userPoJo.getHeadImg())) {
                params.put("headImg", userPoJo.getHeadImg());
            }
        }
    }

    @Override
    public boolean isJSONParams() {
        return true;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public String getUrlPath() {
        return "/ops/markPraise/terminal/cancelMarkPraise";
    }
}
