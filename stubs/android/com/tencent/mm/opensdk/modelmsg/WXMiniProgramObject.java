// Stand-in for the WeChat SDK's mini program card (not served here).
package com.tencent.mm.opensdk.modelmsg;

public class WXMiniProgramObject {
    public String webpageUrl;
    /** 0 release, 1 test, 2 preview. */
    public int miniprogramType;
    public String userName;
    public String path;
}
