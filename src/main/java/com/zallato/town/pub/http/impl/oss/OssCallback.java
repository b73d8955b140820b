/*
 * Receives the outcome of an upload batch: the file URLs, or one error message.
 */
package com.zallato.town.pub.http.impl.oss;

import java.util.List;

public interface OssCallback {
    void onSuccess(List<String> result);
    void onFail(String errorMessage);
}
