package com.ixlerel.dev18147.app653493;

import android.content.Context;
import android.util.TypedValue;

public final class ThemeUtils {
    /** The color a theme attribute holds in the context's theme, or 0 when it holds none. */
    public static int resolveColor(Context context, int attrResId) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attrResId, value, true) ? value.data : 0;
    }
}
