package com.ixlerel.dev18147.app653493;

/**
 * Told when a PaletteTarget has its Palette.
 */
public interface PaletteCallback {
    void onPaletteReady(android.support.v7.d.b palette);
}
