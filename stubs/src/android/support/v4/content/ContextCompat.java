package android.support.v4.content;

import android.content.Context;

/**
 * Stand-in for the support library's ContextCompat: hands the permission check on to
 * the platform.
 */
public final class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
