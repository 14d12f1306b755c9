package com.ixlerel.dev18147.app653493;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;

/**
 * The app's screens as the launcher lists them, in R.array.launcher_classes and launcher_titles.
 */
public final class FeedUtils {
    /** The activity's place among the launcher's screens, or -1. */
    public static int getFeedIndex(Activity activity) {
        return Arrays.asList(activity.getResources().getStringArray(R.array.launcher_classes)).indexOf(activity.getClass().getName());
    }

    /** The title of the screen at that place, or "" for none. */
    public static String getFeedTitle(Context context, int feedIndex) {
        String[] titles = context.getResources().getStringArray(R.array.launcher_titles);
        return feedIndex >= 0 && feedIndex < titles.length ? titles[feedIndex] : "";
    }

    /** The background color of the activity's theme. */
    public static int getWindowColor(Activity activity) {
        return ThemeUtils.resolveColor(activity, android.R.attr.colorBackground);
    }

    /** Goes back to an open screen of that class rather than stacking another. */
    public static Intent createIntent(Context context, Class<?> activityClass) {
        return new Intent(context, activityClass).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
