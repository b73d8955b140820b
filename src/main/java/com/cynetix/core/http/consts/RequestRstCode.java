/*
 * Integer result codes: 0 for success, 1001 for business errors and 99999 for unknown errors.
 */
package com.cynetix.core.http.consts;

public class RequestRstCode {
    //成功
    public static final int successCode = 0;
    //业务错误
    public static final int businessErrorCode = 1001;
    //未知错误
    public static final int unknownErrorCode = 99999;
}
