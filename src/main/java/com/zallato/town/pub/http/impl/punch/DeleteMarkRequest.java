/*
 * Deletes one mark by id with a DELETE to a fixed path, sending the id as a non-JSON parameter.
 */
package com.zallato.town.pub.http.impl.punch;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;

import java.util.HashMap;

public class DeleteMarkRequest extends BaseRequest<String> {
    private String id;

    public DeleteMarkRequest(String id) {
        this.id = id;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // Put without an empty check, so a null id is still placed in the map under the key id.
        params.put("id", id);
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.DELETE;
    }

    @Override
    public String getUrlPath() {
        return  "/ops/mark/terminal/deleteMark";
    }
}
