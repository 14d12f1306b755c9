package com.ixlerel.dev18147.app653493;

import android.support.v7.graphics.Palette;

/**
 * Told when a PaletteTarget has its Palette.
 */
public interface PaletteCallback {
    void onPaletteReady(Palette palette);
}
