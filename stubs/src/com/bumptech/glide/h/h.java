package com.bumptech.glide.h;

import com.bumptech.glide.util.Util;

/**
 * Stand-in for Glide's obfuscated Util: hands the size check on to Glide's own Util.
 */
public final class h {
    public static boolean a(int width, int height) {
        return Util.isValidDimensions(width, height);
    }
}
