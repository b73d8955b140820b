/*
 * Describes a GET to /ops/park/terminal/queryAdvert that returns a list of AdvertPoJo for one
 * placement type. The caller passes one of the TYPE_ constants to the constructor. addMyParams
 * sends that type together with a fixed "channel" value.
 */
package com.zallato.town.pub.http.impl.member66;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.member66.pojo.AdvertPoJo;

import java.util.HashMap;
import java.util.List;

public class QueryAdvertRequest extends BaseRequest<List<AdvertPoJo>> {

    //1-启动页，2-主页，3-活动，4-缴费
    public static final int TYPE_SPLASH = 1;
    /**
     * The values are not consecutive: 5 and 9 are not defined here.
     */
    public static final int TYPE_66 = 2;
    public static final int TYPE_INFO = 3;
    public static final int TYPE_CHARGE = 4;
    public static final int TYPE_CHARGE_2 = 8;
    public static final int TYPE_HOME_BANNER = 7;
    public static final int TYPE_HOME_BANNER2 = 11;
    public static final int TYPE_MINE_BANNER = 10;
    public static final int TYPE_STRATEGY = 6;//消费攻略

    /**
     * Sent as given; the constructor does not check it against the constants, so any int reaches
     * the request.
     */
    private int type;

    public QueryAdvertRequest(int type) {
        this.type = type;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        params.put("type", type);
        // The channel is a constant string, sent with every request regardless of the type.
        params.put("channel", "2");
    }

    @Override
    public String getUrlPath() {
        return "/ops/park/terminal/queryAdvert";
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }
}
