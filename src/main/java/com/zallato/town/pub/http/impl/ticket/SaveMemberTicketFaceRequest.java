/*
 * Posts a batch of face-binding records to /ops/member/saveMemberTicketFace. Callers build one
 * MemberTicketFaceParams per ticket and pass the list to the constructor. addMyParams then places
 * that list under the single key "data", and the JSON flag is set for the request. The nested
 * class is a mutable holder of ten fields with getters and setters, and it exists only to be
 * serialized inside that list.
 */
package com.zallato.town.pub.http.impl.ticket;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 用户订单绑定人脸信息接口
 */

public class SaveMemberTicketFaceRequest extends BaseRequest<Void> {
    // 门票来源
    public static final String TICKET_SOURCE_ORDER = "1"; // 订单
    /**
     * Use these two strings for MemberTicketFaceParams.ticketSource: "1" when the ticket comes
     * from an order and "2" when it comes from an exchange.
     */
    public static final String TICKET_SOURCE_EXCHANGE = "2";// 兑换
    /**
     * This holds the caller's list itself, with no copy made.
     */
    private List<MemberTicketFaceParams> data;

    /**
     * @param data 多个门票信息的数组对象, 单个元素为MemberTicketFaceParams
     */
    public SaveMemberTicketFaceRequest(List<MemberTicketFaceParams> data) {
        // Because the reference is kept, any elements the caller adds or changes before
        // addMyParams runs are included in what gets sent.
        this.data = data;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // A null list leaves the data key out, while an empty list is still put and sent as an
        // empty collection.
        if (data != null) {
            params.put("data", data);
        }
    }

    @Override
    public boolean isJSONParams() {
        // Returns true so that the list of objects under "data" is sent in JSON form, as the
        // nested class comment describes.
        return true;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public String getUrlPath() {
        return "/ops/member/saveMemberTicketFace";
    }

    /**
     * 本对象并不是SaveMemberTicketFaceRequest请求中的入参, 但序列化的json是其中一部分,
     * 如SaveMemberTicketFaceRequest{data:MemberTicketFaceParams,...}
     */
    public static class MemberTicketFaceParams {
        /**
         * The ticketId sits alongside ticketSource, which tells whether the ticket came from an
         * order or an exchange.
         */
        private String ticketId;// 门票ID
        /**
         * ticketType is an int, while ticketSource is a String, so the two are built differently.
         */
        private int ticketType;// 门票类型
        /**
         * If the list is serialized from fields, as the class comment suggests, the spelling
         * busineseId becomes its JSON key. Renaming the field would therefore change the wire
         * name.
         */
        private String busineseId;// 业务ID
        private String memberName; // 姓名
        private String mobile; // 手机号码
        private String memberIdnumber;// 会员证件号
        private String faceId; // 人脸id
        private String url; // 图片url
        private String userId;// 会员id
        /**
         * Takes TICKET_SOURCE_ORDER or TICKET_SOURCE_EXCHANGE from the enclosing class. No check
         * here enforces either value.
         */
        private String ticketSource; // 门票来源 1订单 2兑换

        /**
         * Arguments are positional in the order ticketId, ticketType, busineseId, memberName,
         * mobile, memberIdnumber, faceId, url, userId, ticketSource. Nine of the ten are Strings,
         * so swapping, for example, mobile and memberIdnumber still compiles and silently sends
         * the wrong data.
         */
        public MemberTicketFaceParams(String ticketId, int ticketType, String busineseId, String memberName,
                                      String mobile, String memberIdnumber, String faceId, String url, String userId, String ticketSource) {
            this.ticketId = ticketId;
            this.ticketType = ticketType;
            this.busineseId = busineseId;
            this.memberName = memberName;
            this.mobile = mobile;
            this.memberIdnumber = memberIdnumber;
            this.faceId = faceId;
            this.url = url;
            this.userId = userId;
            this.ticketSource = ticketSource;
        }

        /**
         * The getters and setters let the caller adjust a record after construction. Because the
         * request keeps the same list, changes made before sending still take effect.
         */
        public String getBusineseId() {
            return busineseId;
        }

        public void setBusineseId(String busineseId) {
            this.busineseId = busineseId;
        }

        public String getFaceId() {
            return faceId;
        }

        public void setFaceId(String faceId) {
            this.faceId = faceId;
        }

        public String getMemberIdnumber() {
            return memberIdnumber;
        }

        public void setMemberIdnumber(String memberIdnumber) {
            this.memberIdnumber = memberIdnumber;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getTicketId() {
            return ticketId;
        }

        public void setTicketId(String ticketId) {
            this.ticketId = ticketId;
        }

        public String getTicketSource() {
            return ticketSource;
        }

        public void setTicketSource(String ticketSource) {
            this.ticketSource = ticketSource;
        }

        public int getTicketType() {
            return ticketType;
        }

        public void setTicketType(int ticketType) {
            this.ticketType = ticketType;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
