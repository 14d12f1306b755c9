package com.ixlerel.dev18147.app653493;

/**
 * The app-wide theme choices; an accent color of 0 means each screen's primary color.
 */
public final class ThemeSettings {
    public static int accentColor;
}
