/*
 * Builds a GET request for a shop's ticket price list, typed as a list of TicketPricePojo. The
 * constructor stores a shop id and an optional ticket id, and addMyParams later writes them after
 * the base implementation runs, with the id field going out under the key shopId.
 */
package com.zallato.town.pub.http.impl.product;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.product.pojo.TicketPricePojo;

import java.util.HashMap;
import java.util.List;

/**
 * @Desc   查询商铺票价列表
 */
public class GetPlayTicketPriceByIdRequest extends BaseRequest<List<TicketPricePojo>> {
    private String id;
    private String ticketId;

    public GetPlayTicketPriceByIdRequest(String id,String ticketId){
        this.id = id;
        this.ticketId = ticketId;
    }
    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        params.put("shopId",id);
        // ticketId is added only when non-null and non-empty, so ("s1", "") produces just shopId
        // and leaves the ticketId key out.
        if(ticketId!=null&&!ticketId.isEmpty()){
            params.put("ticketId",ticketId);
        }

    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }

    @Override
    public String getUrlPath() {
        return "/ops/travelCard/queryPdaTicketList";
    }
}
