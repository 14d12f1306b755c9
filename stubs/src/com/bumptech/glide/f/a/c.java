package com.bumptech.glide.f.a;

/**
 * Stand-in for Glide's obfuscated transition (animation) type handed with a loaded resource.
 */
public interface c {
}
