/*
 * Fixed OSS settings: the endpoint and bucket used for uploads, and the prefix OssService puts
 * before object keys to build the URLs it returns.
 */
package com.zallato.town.pub.http.impl.oss;

public class OssConfig {
    public static final String OSS_ENDPOINT = "https://oss-cn-hangzhou.aliyuncs.com";
    public static final String OSS_CDN_URL = "https://demo-upload-bucket.example/";
    public static final String OSS_BUCKET_NAME = "demo-upload-bucket";
    public static final String WORKTABLE_FOLDER_NAME = "ssTown";
}
