/*
 * Describes a paged GET that fetches the marks of one theme as a list of MarkDetailPoJo, with page
 * and page size handed to PagedRequest and the theme id added as a query parameter.
 */
package com.zallato.town.pub.http.impl.topic;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.PagedRequest;
import com.zallato.town.pub.http.impl.punch.pojo.MarkDetailPoJo;

import java.util.HashMap;
import java.util.List;

public class QueryMarkByThemeRequest extends PagedRequest<List<MarkDetailPoJo>> {
	private String themeId;

	public QueryMarkByThemeRequest(int page, int pageSize, String themeId) {
		super(page, pageSize);
		this.themeId = themeId;
	}

	@Override
	public void addMyParams(HashMap<String, Object> row) {
		super.addMyParams(row);
		// TextUtils.isEmpty is true for both null and "", so in either case the themeId key is
		// left out entirely instead of being sent empty.
		if (!TextUtils.isEmpty(themeId)) {
			row.put("themeId", themeId);
		}
	}

	@Override
	public AbstractRequest.RequestMethod getRequestMethod() {
		return AbstractRequest.RequestMethod.GET;
	}

	@Override
	public String getUrlPath() {
		return "/ops/theme/terminal/queryMarkByTheme";
	}

	@Override
	public boolean isJSONParams() {
		return false;
	}
}
