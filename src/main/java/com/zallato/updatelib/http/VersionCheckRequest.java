package com.zallato.updatelib.http;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.cynetix.core.util.AppUtils;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.updatelib.http.pojo.VersionPoJo;

import java.util.HashMap;

/**
 * 检查新版本: asks for the newest Android version of the app. The installed version travels in the
 * base headers and again as versionNo. isPublic asks for the published release only (true) or also
 * for a test build (false).
 */
public class VersionCheckRequest extends BaseRequest<VersionPoJo> {

    public static final String PATH = "/ops/sys/version/checkVersion";
    /**
     * 设备系统：1 Android
     */
    private static final String DEVICE_OS_ANDROID = "1";

    private boolean isPublic;

    public VersionCheckRequest(boolean isPublic) {
        this.isPublic = isPublic;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        params.put("deviceOs", DEVICE_OS_ANDROID);
        params.put("versionNo", AppUtils.getVersionCode());
        params.put("isPublic", isPublic ? 1 : 0);
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        return PATH;
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }
}
