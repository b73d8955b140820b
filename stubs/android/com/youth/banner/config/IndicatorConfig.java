// Stand-in for the Banner library's IndicatorConfig (not served here): what an indicator shows and how (sizes in px).
package com.youth.banner.config;

import com.youth.banner.util.BannerUtils;

public class IndicatorConfig {

    /** Where an indicator placed inside the banner sits. */
    public interface Direction {
        int LEFT = 0;
        int CENTER = 1;
        int RIGHT = 2;
    }

    /** Margins of an indicator placed inside the banner, in px. */
    public static class Margins {
        public int leftMargin;
        public int topMargin;
        public int rightMargin;
        public int bottomMargin;

        public Margins() {
            this((int) BannerUtils.dp2px(5));
        }

        public Margins(int margin) {
            this(margin, margin, margin, margin);
        }

        public Margins(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
            this.leftMargin = leftMargin;
            this.topMargin = topMargin;
            this.rightMargin = rightMargin;
            this.bottomMargin = bottomMargin;
        }
    }

    private int indicatorSize;
    private int currentPosition;
    /**
     * This stub has no setters for gravity, indicator space, normal or selected width, or selected
     * colour, unlike the library's IndicatorConfig, so those keep these defaults; only the size,
     * position, normal colour and include flag can change.
     */
    private int gravity = Direction.CENTER;
    private float indicatorSpace = BannerUtils.dp2px(5);
    private float normalWidth = BannerUtils.dp2px(5);
    private float selectedWidth = BannerUtils.dp2px(7);
    private int normalColor = 0x88FFFFFF;
    private int selectedColor = 0x88000000;
    private boolean includeIndicator = true;
    private Margins margins;

    public int getIndicatorSize() {
        return indicatorSize;
    }

    public IndicatorConfig setIndicatorSize(int indicatorSize) {
        this.indicatorSize = indicatorSize;
        return this;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public IndicatorConfig setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        return this;
    }

    public int getGravity() {
        return gravity;
    }

    public float getIndicatorSpace() {
        return indicatorSpace;
    }

    public float getNormalWidth() {
        return normalWidth;
    }

    public float getSelectedWidth() {
        return selectedWidth;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public IndicatorConfig setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        return this;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    /** False for an indicator that the layout places itself (the banner's custom indicator). */
    public boolean isIncludeIndicator() {
        return includeIndicator;
    }

    public IndicatorConfig setIncludeIndicator(boolean includeIndicator) {
        this.includeIndicator = includeIndicator;
        return this;
    }

    public Margins getMargins() {
        if (margins == null) {
            margins = new Margins();
        }
        return margins;
    }
}
