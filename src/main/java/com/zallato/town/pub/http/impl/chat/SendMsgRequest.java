/*
 * Posts a chat message as JSON from one member to another, with the result parsed as a ChatPoJo.
 * Each message field is optional at this layer and is sent only when it is non-empty.
 */
package com.zallato.town.pub.http.impl.chat;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.chat.pojo.ChatPoJo;

import java.util.HashMap;

public class SendMsgRequest extends BaseRequest<ChatPoJo>  {

    private String fromMemberId;

    private String toMemberId;

    private String chatContext;

    private String chatType;

    /**
     * The arguments are sender, receiver, content, then type, all as strings, with no validation
     * here.
     */
    public SendMsgRequest(String fromMemberId, String toMemberId, String chatContext, String chatType) {
        this.fromMemberId = fromMemberId;
        this.toMemberId = toMemberId;
        this.chatContext = chatContext;
        this.chatType = chatType;
    }

    @Override
    public String getUrlPath() {
        return "/ops/memberChat/sendMsg";
    }

    @Override
    public boolean isJSONParams() {
        return true;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // Every field is checked on its own, so empty content sends no chatContext key at all, and
        // no field is enforced as required here.
        if(!TextUtils.isEmpty(fromMemberId)){
            params.put("fromMemberId",fromMemberId);
        }
        if(!TextUtils.isEmpty(toMemberId)){
            params.put("toMemberId",toMemberId);
        }
        if(!TextUtils.isEmpty(chatContext)){
            params.put("chatContext",chatContext);
        }
        if(!TextUtils.isEmpty(chatType)){
            params.put("chatType",chatType);
        }
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }
}
