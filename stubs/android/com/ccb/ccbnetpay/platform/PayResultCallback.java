// Stand-in for the CCB pay SDK's result callback (not served here): the result map (SUCCESS "Y" when paid), or a failure message.
package com.ccb.ccbnetpay.platform;

import java.util.Map;

public interface PayResultCallback {
    void onSuccess(Map<String, String> result);

    void onFailed(String message);
}
