package com.ixlerel.dev18147.app653493;

/**
 * The layout of a list's items, and the options their binding reads.
 */
public final class ItemLayout {
    public final int layoutResId;
    public int style;

    public ItemLayout(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public static final class Style {
        public int accentColor;

        public void setAccentColor(int accentColor) {
            this.accentColor = accentColor;
        }
    }

    /** The image's height as a share of its width, from "width:height". */
    public static final class CardOptions {
        public final float imageHeightRatio;

        public CardOptions(String aspectRatio) {
            String[] parts = aspectRatio.split(":");
            imageHeightRatio = Float.parseFloat(parts[1]) / Float.parseFloat(parts[0]);
        }
    }

    public static final class TextOptions {
        public int titleMaxLines = 2;
        public int summaryMaxLines = 3;
    }
}
