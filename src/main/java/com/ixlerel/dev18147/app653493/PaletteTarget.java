/*
 * Glide target that always asks for the image at its original size and passes the finished
 * resource on as a Palette. Glide first calls getSize, which checks the stored dimensions and
 * reports them. It then calls onResourceReady once decoding completes. Failure and clearing go
 * straight to BaseTarget.
 */
package com.ixlerel.dev18147.app653493;

import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Util;

/**
 * Hands a loaded resource, cast to a Palette, to a PaletteCallback.
 */
public final class PaletteTarget extends BaseTarget {
    /**
     * Package-visible and not final, so code in the package can replace it or set it to null; with
     * a null listener, onResourceReady drops the palette.
     */
    PaletteCallback paletteListener;
    private final int width;
    private final int height;

    public PaletteTarget(PaletteCallback paletteListener) {
        // Both sizes are passed as SIZE_ORIGINAL.
        this(SIZE_ORIGINAL, SIZE_ORIGINAL, paletteListener);
    }

    /**
     * Private, so both sizes set to SIZE_ORIGINAL is the only configuration callers can reach.
     */
    private PaletteTarget(int width, int height, PaletteCallback paletteListener) {
        super();
        this.paletteListener = paletteListener;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void getSize(SizeReadyCallback cb) {
        // Throws IllegalArgumentException, without calling cb, when Util rejects the stored width
        // and height.
        if (!Util.isValidDimensions(this.width, this.height)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: " + this.width + " and height: " + this.height + ", either provide dimensions in the constructor or call override()");
        }
        cb.onSizeReady(this.width, this.height);
    }

    @Override
    public final void onLoadFailed(Exception e, Drawable d) {
        super.onLoadFailed(e, d);
    }

    @Override
    public final void onResourceReady(Object resource, GlideAnimation transition) {
        // A resource that is not a Palette throws ClassCastException here, before the listener is
        // checked.
        Palette palette = (Palette) resource;
        if (paletteListener != null) {
            paletteListener.onPaletteReady(palette);
        }
    }

    @Override
    public final void onLoadCleared(Drawable d) {
        super.onLoadCleared(d);
    }
}
