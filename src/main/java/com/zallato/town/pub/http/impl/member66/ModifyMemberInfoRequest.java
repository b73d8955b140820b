/*
 * Describes a JSON PUT to /ops/member/modifyMemberInfo that updates the current member. The
 * constructor picks one of two modes. The three-argument form sets name, id number and birthday,
 * and it sends only the fields that are non-empty. The six-argument form sets profile fields and
 * sets isCanEmpty, so nickName, description and email are sent even when null or empty. Both modes
 * add a device id, a fixed deviceOs and the member id taken from GlobalData.
 */
package com.zallato.town.pub.http.impl.member66;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.util.GlobalData;
import com.cynetix.core.util.DeviceInfoUtil;

import java.util.HashMap;

public class ModifyMemberInfoRequest extends BaseRequest<Void> {

    /**
     * When true, nickName, description and email are put into the map regardless of content. The
     * profile constructor sets it; the identity constructor leaves it false.
     */
    private boolean isCanEmpty = false;
    private String memberName;
    private String memberIdnumber;
    private String mobile;

    private String nickName;
    private String description;
    /**
     * A primitive int left at 0 by the identity constructor, so that mode never sends a sex value.
     */
    private int sex;
    private String birthday;
    private String email;
    private String headImg;

    public ModifyMemberInfoRequest(String memberName, String memberIdnumber, String birthday) {
        this.isCanEmpty = false;
        this.memberName = memberName;
        this.memberIdnumber = memberIdnumber;
        this.birthday = birthday;
    }

    public ModifyMemberInfoRequest(String nickName, String description, int sex, String birthday, String email, String headImg) {
        this.isCanEmpty = true;
        this.nickName = nickName;
        this.description = description;
        this.sex = sex;
        this.birthday = birthday;
        this.email = email;
        this.headImg = headImg;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        //公共的
        params.put("deviceId", DeviceInfoUtil.getDeviceId());
        params.put("deviceOs", 1);
        // The id is taken from the logged-in user when one exists. If that is missing or empty it
        // falls back to GlobalData's member id, and if both are empty no "id" key is sent.
        UserPoJo user = GlobalData.getInstance().getUser();
        String id =user != null ? user.getId() : "";
        if (TextUtils.isEmpty(id)) {
            id = GlobalData.getInstance().getMemberId();
        }
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        if (!TextUtils.isEmpty(memberName)) {
            params.put("memberName", memberName);
        }
        if (!TextUtils.isEmpty(memberIdnumber)) {
            params.put("memberIdnumber", memberIdnumber);
        }
        if (!TextUtils.isEmpty(mobile)) {
            params.put("mobile", mobile);
        }
        // In profile mode these three keys are sent even when their values are null or "", whereas
        // in identity mode they are skipped when empty.
        if (!TextUtils.isEmpty(nickName) || isCanEmpty) {
            params.put("nickName", nickName);
        }
        if (!TextUtils.isEmpty(description) || isCanEmpty) {
            params.put("description", description);
        }
        // Only 1 and 2 are forwarded. Any other value, such as the default 0 or an out-of-range 3,
        // leaves "sex" out of the request in both modes.
        if (sex == 1 || sex == 2) {
            params.put("sex", sex);
        }
        if (!TextUtils.isEmpty(birthday)) {
            params.put("birthday", birthday);
        }
        if (!TextUtils.isEmpty(email) || isCanEmpty) {
            params.put("email", email);
        }
        // headImg ignores isCanEmpty: a null or empty image is always left out, even in profile
        // mode.
        if (!TextUtils.isEmpty(headImg)) {
            params.put("headImg", headImg);
        }
    }

    @Override
    public String getUrlPath() {
        return "/ops/member/modifyMemberInfo";
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.PUT;
    }

    @Override
    public boolean isJSONParams() {
        return true;
    }
}
