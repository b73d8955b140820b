/*
 * Fetches temporary OSS credentials on demand: getFederationToken runs GetSTSSecurityRequest and
 * waits for its Response on the calling thread, parses the body as OssTokenPoJo, and copies the
 * OssToken fields into an OSSFederationToken.
 */
package com.zallato.town.pub.http.impl.oss;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.google.gson.Gson;

import okhttp3.Response;

//Token请求类，为OSS请求STS信息
public class OSSAuthCredentialsProvider extends OSSFederationCredentialProvider {

    @Override
    public OSSFederationToken getFederationToken() {
        OssToken stsBean = null;
        try {
            final Response response = new GetSTSSecurityRequest().excute();
            if (response == null || response.body() == null) {
                return null;
            }
            final String ossInfor = response.body().string();
            stsBean = new Gson().fromJson(ossInfor, OssTokenPoJo.class).getData();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The result is null for a missing response or body, for any exception, or when the parsed
        // data is null; an empty body, for instance, makes Gson return null, so getData throws
        // into the catch.
        if (stsBean == null) {
            return null;
        }
        return new OSSFederationToken(stsBean.getAccessKeyId(), stsBean.getAccessKeySecret(), stsBean.getStsToken(), stsBean.getExpiration());
    }
}
