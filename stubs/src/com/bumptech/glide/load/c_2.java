package com.bumptech.glide.load;

/**
 * Stand-in for Glide's obfuscated cache key type: a real Glide {@link Key}, so the app's keys go
 * straight to Glide's signature calls.
 */
public interface c_2 extends Key {
}
