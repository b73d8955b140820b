/*
 * Copies the resultStatus, result and memo entries of an Alipay result map into string fields,
 * which PayHelper reads after a payment.
 */
package com.zallato.town.module.base.pay;

import android.text.TextUtils;

import java.util.Map;

public class AlipayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public AlipayResult(Map<String, String> res) {
        // A null map leaves all three fields null instead of failing, and a key missing from the
        // map also leaves its field null.
        if (res == null) {
            return;
        }
        // Any key other than the three handled below is skipped.
        for (String key : res.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = res.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = res.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = res.get(key);
            }
        }
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }
}
