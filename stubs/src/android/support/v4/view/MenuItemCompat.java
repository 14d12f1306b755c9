package android.support.v4.view;

import android.view.MenuItem;

import com.ixlerel.dev18147.app653493.R;

/**
 * Stand-in for the support library's MenuItemCompat, as the app uses it: expandActionView shows a
 * progress view in the item's place, collapseActionView gives the item back its icon.
 */
public final class MenuItemCompat {
    public static void collapseActionView(MenuItem item) {
        item.setActionView(null);
    }

    public static void expandActionView(MenuItem item) {
        item.setActionView(R.layout.refresh_progress);
    }
}
