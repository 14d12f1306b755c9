package com.ixlerel.dev18147.app653493;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class SafeIntentLauncher {
    /**
     * Starts the activity, in a new task when the context is not an activity. Throws
     * ActivityNotFoundException when nothing handles the intent.
     */
    public static void launch(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
