// Stand-in for the WeChat SDK's message (not served here): title, description, cover and the shared object.
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public WXMiniProgramObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(WXMiniProgramObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
