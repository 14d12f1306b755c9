package com.bumptech.glide.f.b;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for Glide's obfuscated simple target: asked for its size, then handed the resource.
 * Load start and failure do nothing unless a subclass overrides them.
 */
public abstract class a_2 {
    public abstract void a(g sizeCallback);

    public void a(Exception e, Drawable errorDrawable) {
    }

    public abstract void a(Object resource, com.bumptech.glide.f.a.c transition);

    public void b(Drawable placeholder) {
    }
}
