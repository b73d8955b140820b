// Stand-in for the Aliyun OSS client-side error (not served here): the request could not be made (no file, no credentials...).
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(String message) {
        super(message);
    }

    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
