package com.ixlerel.dev18147.app653493;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class BrowserUtils {
    /** Opens the URL in a browser; ActivityNotFoundException when none can. */
    public static void openUrl(Context context, String url) {
        SafeIntentLauncher.launch(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Writes a message for sms and smsto links; views any other. */
    public static Intent buildIntent(Uri uri, String scheme) {
        boolean message = "sms".equals(scheme) || "smsto".equals(scheme);
        return new Intent(message ? Intent.ACTION_SENDTO : Intent.ACTION_VIEW, uri);
    }

    /** Opens the address an external link carries in a browser; false when none can. */
    public static boolean openUri(Activity activity, Uri uri) {
        try {
            openUrl(activity, uri.getSchemeSpecificPart());
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
