// Stand-in for the Aliyun OSS STS credential source base (not served here): asks the subclass's getFederationToken for a token and keeps it until near its expiry.
package com.alibaba.sdk.android.oss.common.auth;

import com.alibaba.sdk.android.oss.ClientException;

public abstract class OSSFederationCredentialProvider implements OSSCredentialProvider {
    private OSSFederationToken cachedToken;

    @Override
    public abstract OSSFederationToken getFederationToken() throws ClientException;

    /** The kept token while valid, else a new one from getFederationToken; ClientException when there is none. */
    public synchronized OSSFederationToken getValidFederationToken() throws ClientException {
        if (cachedToken == null || !cachedToken.isValid()) {
            cachedToken = getFederationToken();
        }
        if (cachedToken == null) {
            throw new ClientException("Can't get a federation token");
        }
        return cachedToken;
    }
}
