/*
 * Supplies the shared setup that the concrete requests in this package inherit: the base URL, the
 * signing key, form-data encoding, a common set of headers and a memberId parameter. The header
 * and parameter steps read session state (token, location, member id, user) from GlobalData each
 * time a request builds its maps, so they reflect whoever is logged in at that moment. The logging
 * overrides write out the URL, headers and params before sending, the body on success and the code
 * and message on error, masking only the login token.
 */
package com.zallato.town.pub.http;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.R;
import com.zallato.town.pub.bean.Location;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.util.GlobalData;
import com.cynetix.baselib.util.LogUtil;
import com.cynetix.core.base.BaseApplication;
import com.cynetix.core.constant.Environment;
import com.cynetix.core.http.IBaseRequest;
import com.cynetix.core.util.AppUtils;
import com.cynetix.core.util.DeviceInfoUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseRequest<ResultType> extends IBaseRequest<ResultType> {

    private static final String TAG = BaseRequest.class.getSimpleName();
    /****应用渠道：app*******/
    public static final String CHANNEL_APP = "2";
    @Override
    protected String getSignKey() {
        // The key is looked up from the app's string resources on every call rather than cached in
        // a field.
        return BaseApplication.getInstance().getResources().getString(R.string.sign_key);
    }

    @Override
    public String getBaseURL() {
        return Environment.getInstance().getApiBaseUrl();
    }


    @Override
    public void addMyHeaders(HashMap<String, String> headers) {
        super.addMyHeaders(headers);
        // The version code is concatenated with "" because the header map holds only strings.
        headers.put("versionNo", AppUtils.getVersionCode() + "");
        headers.put("versionName", AppUtils.getVersionName());
        headers.put("channelType",CHANNEL_APP);
        headers.put("deviceOs", "1");
        headers.put("deviceId", DeviceInfoUtil.getDeviceId());
        // The token header is added only when a token is stored, so requests made before login go
        // out without it.
        String token = GlobalData.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            headers.put("SNT_TOKEN", token);
        }
        // Coordinates are added only when a location is stored, and latitude and longitude are
        // always added together.
        Location location = GlobalData.getInstance().getLocation();
        if (location != null) {
            headers.put("latitude",  location.getLatitude() + "");
            headers.put("longitude", location.getLongitude() + "");
        }
        // When GlobalData holds no member id, the stored user's id is used instead; if both are
        // missing, the "check" header is left out.
        String memberId = GlobalData.getInstance().getMemberId();
        if(TextUtils.isEmpty(memberId)){
            UserPoJo user = GlobalData.getInstance().getUser();
            if(user != null){
                memberId = user.getId();
            }
        }
        if (!TextUtils.isEmpty(memberId)) {
            headers.put("check", memberId );
        }

        // This extra header is added only when the environment index is 1.
        if(Environment.getInstance().getEnvironmentIndex() == 1){
        	headers.put("SSXZ","SSXZGTR");
        }
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        // This uses the same fallback as the header step, but the key is put even when memberId is
        // still null or empty, so the memberId field is always present.
        String memberId = GlobalData.getInstance().getMemberId();
        if(TextUtils.isEmpty(memberId)){
            UserPoJo user = GlobalData.getInstance().getUser();
            if(user != null){
                memberId = user.getId();
            }
        }
        params.put("memberId",memberId);
    }

    @Override
    public boolean isFormData() {
        return true;
    }

    /**
     * 打印请求日志
     * @param headers
     * @param params
     */
    @Override
    public void logParams(Map<String, String> headers, Map<String, Object> params) {

        StringBuilder logHeader = new StringBuilder();
        if (headers != null) {
            // Each value passes through + "", so a null value prints as "null"; the token value is
            // replaced with *** so it never reaches the log.
            for (String key : headers.keySet()) {
                // 不在日志中输出登录令牌
                String headerValue = "SNT_TOKEN".equals(key) ? "***" : headers.get(key) + "";
                logHeader.append(String.format("%s : %s", key, headerValue));
                logHeader.append("\n");
            }
        }

        StringBuilder logBody = new StringBuilder();
        if (params != null) {
            for (String key : params.keySet()) {
                StringBuilder value = new StringBuilder();
                // List values are flattened as each element followed by a comma, so a list of a
                // and b logs as "a,b,"; any other value is logged through its toString.
                if (params.get(key) instanceof List) {
                    for (Object bean : (List) params.get(key)) {
                        value.append(bean).append(",");
                    }
                } else {
                    value.append(params.get(key));
                }
                logBody.append(String.format("%s : %s", key, value.toString()));
                logBody.append("\n");
            }
        }

        // The whole request is written as one entry at error level: the URL, then the headers
        // block, then the params block.
        LogUtil.logErrorWithTag(TAG, 1, getUrl() + "\n headers:\n" + logHeader.toString() + "\n params:\n" + logBody.toString());
    }

    @Override
    protected void logResponseTime(Map<String, String> headers, int responseTimeMilli) {
        BaseApplication.getInstance();
    }

    @Override
    public <T> void deliveryError(int responseCode, String errorMsg, MyCallback<T> callback) {
        // The error is logged first, and then the parent's delivery still runs, so the callback
        // receives it as before.
        LogUtil.logErrorWithTag(TAG, 1, "errorCode = " + responseCode + " \n message = " + errorMsg);
        super.deliveryError(responseCode, errorMsg, callback);
    }

    @Override
    public <T> void deliverySuccess(int responseCode, String response, MyCallback<T> callback) {
        // The full response body is logged at info level before the parent hands it to the
        // callback.
        LogUtil.logInfoWithTag(TAG, 1, "responseCode = " + responseCode + " \n result = " + response);
        super.deliverySuccess(responseCode, response, callback);
    }
}
