package com.ixlerel.dev18147.app653493;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class BrowserUtils {
    /** Opens the URL in a browser; ActivityNotFoundException when none can. */
    public static void openUrl(Context context, String url) {
        SafeIntentLauncher.launch(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
