// Stand-in for the Aliyun OSS upload result (not served here): the stored object's ETag.
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult extends OSSResult {
    private String eTag;

    public void setETag(String eTag) {
        this.eTag = eTag;
    }
}
