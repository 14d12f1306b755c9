package com.bumptech.glide.g;

import com.bumptech.glide.load.c_2;

import java.security.MessageDigest;

/**
 * Stand-in for Glide's obfuscated empty key: one shared key that adds nothing to a cache key.
 */
public final class b implements c_2 {
    private static final b EMPTY = new b();

    public static b a() {
        return EMPTY;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
