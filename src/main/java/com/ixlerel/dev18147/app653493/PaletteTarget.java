package com.ixlerel.dev18147.app653493;

import android.graphics.drawable.Drawable;

/**
 * Hands a loaded resource, cast to android.support.v7.d.b, to a PaletteCallback.
 */
public final class PaletteTarget extends com.bumptech.glide.f.b.a_2 {
    PaletteCallback paletteListener;
    private final int width;
    private final int height;

    public PaletteTarget(PaletteCallback paletteListener) {
        // Both sizes are passed as Integer.MIN_VALUE.
        this(Integer.MIN_VALUE, Integer.MIN_VALUE, paletteListener);
    }

    private PaletteTarget(int width, int height, PaletteCallback paletteListener) {
        super();
        this.paletteListener = paletteListener;
        this.width = Integer.MIN_VALUE;
        this.height = Integer.MIN_VALUE;
    }

    @Override
    public final void a(com.bumptech.glide.f.b.g cb) {
        // Throws IllegalArgumentException, without calling cb, when h.a rejects the stored width
        // and height.
        if (!com.bumptech.glide.h.h.a(this.width, this.height)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: " + this.width + " and height: " + this.height + ", either provide dimensions in the constructor or call override()");
        }
        cb.a(this.width, this.height);
    }

    @Override
    public final void a(Exception e, Drawable d) {
        super.a(e, d);
    }

    @Override
    public final void a(Object resource, com.bumptech.glide.f.a.c transition) {
        // Any other resource type throws ClassCastException here.
        android.support.v7.d.b palette = (android.support.v7.d.b) resource;
        // With no listener the result is dropped.
        if (paletteListener != null) {
            paletteListener.onPaletteReady(palette);
        }
    }

    @Override
    public final void b(Drawable d) {
        super.b(d);
    }
}
