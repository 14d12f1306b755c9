package com.ixlerel.dev18147.app653493;

import android.content.Intent;
import android.net.Uri;

public final class UriConverter {
    /**
     * The URI to launch for a link; the number tells the calling branch apart and leaves the URI
     * as it is.
     */
    public static Uri addFlags(Uri uri, int flags) {
        return uri;
    }

    /** The link as an intent: URI that views it. */
    public static Uri toIntentUri(Uri uri) {
        return Uri.parse(new Intent(Intent.ACTION_VIEW, uri).toUri(Intent.URI_INTENT_SCHEME));
    }
}
