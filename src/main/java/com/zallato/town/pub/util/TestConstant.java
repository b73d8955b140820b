/*
 * Holds fixed sample image addresses for tests and placeholders: one default address, which
 * getTestImageUrl returns, and a five-entry array of other image addresses. Nothing here is
 * computed.
 */
package com.zallato.town.pub.util;

/**
 * 测试常量。
 *
 * <p>说明：示例数据与默认图片地址。
 */
public class TestConstant {
    /**
     * 默认测试图片地址。
     */
    public static final String defaultImageUrl =
            "https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=1618752976,2465465983&fm=26&gp=0.jpg";

    /**
     * 示例图片地址列表。
     */
    public static final String[] imageUrls = {
            "http://cdn.duitang.com/uploads/blog/201306/25/20130625150506_fiJ2r.jpeg",
            "http://5b0988e595225.cdn.sohucs.com/images/20171129/60b72bd2bd8b469bbe700ae4de44f821.jpeg",
            "https://cdn.duitang.com/uploads/blog/201306/25/20130625150506_fiJ2r.jpeg",
            "http://e.hiphotos.baidu.com/zhidao/pic/item/9f510fb30f2442a71535deb8d743ad4bd11302f7.jpg",
            "http://img1.qunarzz.com/sight/p0/1507/fc/fce82172e1b43b4e.img.jpg_600x330_beab65d4.jpg"
    };

    /**
     * 获取测试图片地址。
     *
     * @return 测试图片 URL
     */
    public static String getTestImageUrl() {
        // Always returns defaultImageUrl; the imageUrls array is not read here.
        return defaultImageUrl;
    }
}
