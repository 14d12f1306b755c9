package com.ixlerel.dev18147.app653493;

import android.net.Uri;

/**
 * What the website screen needs to know of a link.
 */
public final class UriUtils {
    private static final int MAX_DISPLAY_LENGTH = 60;

    /** An andromo: link, whose scheme-specific part is an address to open outside the app. */
    public static boolean isExternalScheme(Uri uri) {
        return "andromo".equals(uri.getScheme());
    }

    public static boolean isAndroidIntentUri(Uri uri) {
        return "intent".equals(uri.getScheme());
    }

    /** The link as a person reads it, with its escapes decoded. */
    public static String getDisplayString(Uri uri) {
        return Uri.decode(uri.toString());
    }

    /** The link rebuilt from its scheme and decoded scheme-specific part, without a fragment. */
    public static Uri getSchemeSpecificPart(Uri uri) {
        return Uri.fromParts(uri.getScheme(), uri.getSchemeSpecificPart(), null);
    }

    /** Shortens a long link for a message. */
    public static String toDisplayArg(String text) {
        return text.length() <= MAX_DISPLAY_LENGTH ? text : text.substring(0, MAX_DISPLAY_LENGTH - 1) + "\u2026";
    }
}
