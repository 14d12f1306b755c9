package com.ixlerel.dev18147.app653493;

/**
 * The ad units the screens show.
 */
public final class AdConfig {
    public static final class AdUnitIds {
        public static final String CONTENT = "content";
        public static final String bannerId = "banner";
    }
}
