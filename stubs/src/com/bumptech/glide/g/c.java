package com.bumptech.glide.g;

import com.bumptech.glide.load.c_2;
import com.bumptech.glide.signature.StringSignature;

/**
 * Stand-in for Glide's obfuscated string key: Glide's own StringSignature under that name.
 */
public class c extends StringSignature implements c_2 {
    public c(String value) {
        super(value);
    }
}
