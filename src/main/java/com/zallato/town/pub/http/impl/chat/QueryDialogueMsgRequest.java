/*
 * Posts a JSON query for the messages exchanged between two members, starting from an optional
 * message id in the direction that queryType gives, and returns a list of ChatPoJo. Each optional
 * field is left out when unset, while queryType and pageSize are always sent.
 */
package com.zallato.town.pub.http.impl.chat;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.chat.pojo.ChatPoJo;

import java.util.HashMap;
import java.util.List;

public class QueryDialogueMsgRequest extends BaseRequest<List<ChatPoJo>> {

    /**
     * TYPE_BACK and TYPE_FORWARD are the values meant for queryType, but the constructor does not
     * check that it receives one of them.
     */
    public static final int TYPE_BACK = 1;

    public static final int TYPE_FORWARD = 2;


    /**
     * The id is a boxed Long, so null can mean that no starting message is given; in that case the
     * "id" key is left out.
     */
    private Long id;

    private String fromMemberId;

    private String toMemberId;

    private int queryType;

    private int pageSize;

    public QueryDialogueMsgRequest(Long  id, String fromMemberId, String toMemberId, int queryType, int pageSize) {
        this.id = id;
        this.fromMemberId = fromMemberId;
        this.toMemberId = toMemberId;
        this.queryType = queryType;
        this.pageSize = pageSize;
    }

    @Override
    public String getUrlPath() {
        return "/ops/memberChat/queryDialogueMsg";
    }

    @Override
    public boolean isJSONParams() {
        return true;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        if(id!=null){
            params.put("id",id);
        }
        if(!TextUtils.isEmpty(fromMemberId)){
            params.put("fromMemberId",fromMemberId);
        }
        if(!TextUtils.isEmpty(toMemberId)){
            params.put("toMemberId",toMemberId);
        }
        // queryType and pageSize are put in every time, even when they are 0, unlike the string
        // fields above, which are skipped when empty.
        params.put("queryType",queryType);
        params.put("pageSize",pageSize);
    }
    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }
}
