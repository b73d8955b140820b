package com.cynetix.core.http.req_params;

/**
 * 基础请求参数
 */
public class BaseParams {
}
