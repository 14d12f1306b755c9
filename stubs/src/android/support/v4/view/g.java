package android.support.v4.view;

import android.view.MenuItem;

import com.ixlerel.dev18147.app653493.R;

/**
 * Stand-in for the support library's obfuscated MenuItemCompat, as the app uses it: b shows a
 * progress view in the item's place, a gives the item back its icon.
 */
public final class g {
    public static void a(MenuItem item) {
        item.setActionView(null);
    }

    public static void b(MenuItem item) {
        item.setActionView(R.layout.refresh_progress);
    }
}
