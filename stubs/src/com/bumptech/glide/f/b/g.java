package com.bumptech.glide.f.b;

/**
 * Stand-in for Glide's obfuscated size callback: told the width and height a target asks for.
 */
public interface g {
    void a(int width, int height);
}
