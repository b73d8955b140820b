package com.zallato.town.pub.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

/**
 * Gives a view the main colour of a picture, so the space around a picture that does not fill its
 * view matches it (the banners). The colour is the average of a grid of sampled pixels, softened
 * toward white; fully transparent pixels are skipped.
 */
public class PaletteHelper {

    /**
     * 每边取样的点数
     */
    private static final int SAMPLES = 24;

    private PaletteHelper() {
    }

    /**
     * Sets the view's background to the bitmap's main colour. Nothing happens for a null or
     * recycled bitmap or a null view.
     */
    public static void applyPalette(Bitmap bitmap, View view) {
        if (bitmap == null || bitmap.isRecycled() || view == null) {
            return;
        }
        Integer color = mainColor(bitmap);
        if (color != null) {
            view.setBackgroundColor(color);
        }
    }

    /**
     * The averaged colour, or null when every sampled pixel is transparent.
     */
    public static Integer mainColor(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        long red = 0;
        long green = 0;
        long blue = 0;
        int count = 0;
        for (int i = 0; i < SAMPLES; i++) {
            int x = (int) ((i + 0.5f) * width / SAMPLES);
            for (int j = 0; j < SAMPLES; j++) {
                int y = (int) ((j + 0.5f) * height / SAMPLES);
                int pixel = bitmap.getPixel(Math.min(x, width - 1), Math.min(y, height - 1));
                if (Color.alpha(pixel) == 0) {
                    continue;
                }
                red += Color.red(pixel);
                green += Color.green(pixel);
                blue += Color.blue(pixel);
                count++;
            }
        }
        if (count == 0) {
            return null;
        }
        // 与白色按 4:1 混合，使背景色柔和
        int r = (int) ((red / count * 4 + 255) / 5);
        int g = (int) ((green / count * 4 + 255) / 5);
        int b = (int) ((blue / count * 4 + 255) / 5);
        return Color.rgb(r, g, b);
    }
}
