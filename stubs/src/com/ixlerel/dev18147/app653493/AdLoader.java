package com.ixlerel.dev18147.app653493;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad network: a plain banner placeholder naming the ad unit, nothing when
 * suppressed.
 */
public final class AdLoader {
    public static void loadAd(Activity activity, LinearLayout layout) {
        loadAdForUnit(activity, layout, AdConfig.AdUnitIds.bannerId, false);
    }

    public static void loadAdForUnit(Activity activity, LinearLayout layout, String unitId, boolean suppressed) {
        if (layout == null) {
            return;
        }
        layout.removeAllViews();
        if (suppressed) {
            return;
        }
        TextView banner = new TextView(activity);
        banner.setText("Ad: " + unitId);
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.DKGRAY);
        banner.setBackgroundColor(Color.LTGRAY);
        layout.addView(banner, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
