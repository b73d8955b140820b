/*
 * Describes a parameterless GET to the main-theme path whose result is read as a single TopicPoJo;
 * it adds nothing to the base parameters and marks its parameters as not JSON.
 */
package com.zallato.town.pub.http.impl.topic;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.topic.pojo.TopicPoJo;

import java.util.HashMap;

public class QueryMainThemeRequest extends BaseRequest<TopicPoJo> {

	@Override
	public void addMyParams(HashMap<String, Object> row) {
		super.addMyParams(row);
	}

	@Override
	public AbstractRequest.RequestMethod getRequestMethod() {
		return AbstractRequest.RequestMethod.GET;
	}

	@Override
	public String getUrlPath() {
		return "/ops/theme/terminal/queryMainTheme";
	}

	@Override
	public boolean isJSONParams() {
		return false;
	}
}
