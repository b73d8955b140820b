/*
 * Writes a requested width and height into a View's current LayoutParams, skipping any dimension
 * passed as KEEP_SIZE or already at that value. It calls setLayoutParams, which requests a new
 * layout, only when something changed.
 */
package com.zallato.town.pub.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * 宽高维度帮助类
 */
public class DimenHelper {
    /**
     * 保持原样
     */
    public static final int KEEP_SIZE = -100;

    /**
     * 给View设置宽高，LayoutParams为空时不做处理
     *
     * @param view   要设置的View
     * @param width  宽，传KEEP_SIZE保持不变
     * @param height 高，传KEEP_SIZE保持不变
     */
    public static void setSize(View view, int width, int height) {
        if (view == null) {return;}
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {return;}

        boolean shouldUpdate = false;
        // KEEP_SIZE (-100) differs from MATCH_PARENT (-1) and WRAP_CONTENT (-2), so those can
        // still be passed as sizes.
        if (width != KEEP_SIZE && params.width != width) {
            params.width = width;
            shouldUpdate = true;
        }
        if (height != KEEP_SIZE && params.height != height) {
            params.height = height;
            shouldUpdate = true;
        }
        if (shouldUpdate) {
            view.setLayoutParams(params);
        }
    }
}
