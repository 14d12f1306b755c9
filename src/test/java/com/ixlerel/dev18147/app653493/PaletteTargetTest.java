/*
 * Checks that PaletteTarget asks Glide for the image's original size and passes the palette it
 * receives to its callback.
 */
package com.ixlerel.dev18147.app653493;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.request.target.SizeReadyCallback;

import org.junit.Test;

public class PaletteTargetTest {
    @Test
    public void asksForTheOriginalSizeAndHandsOnThePalette() {
        // One-slot arrays let the anonymous callbacks record what they get, since captured locals
        // must be final.
        final Palette[] got = new Palette[1];
        PaletteTarget target = new PaletteTarget(new PaletteCallback() {
            @Override public void onPaletteReady(Palette palette) {
                got[0] = palette;
            }
        });
        final int[] size = new int[2];
        target.getSize(new SizeReadyCallback() {
            @Override public void onSizeReady(int width, int height) {
                size[0] = width;
                size[1] = height;
            }
        });
        // Both dimensions are Integer.MIN_VALUE, the value Glide uses for the original size.
        assertArrayEquals(new int[] {Integer.MIN_VALUE, Integer.MIN_VALUE}, size);

        Palette palette = new Palette();
        target.onResourceReady(palette, null);
        assertSame(palette, got[0]);
    }
}
