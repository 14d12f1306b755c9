package com.ixlerel.dev18147.app653493;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.Key;

import java.util.Date;

/**
 * Puts an item's values into its views.
 */
public interface ItemBindingUtils {
    /** Shows the text, or hides the view when there is none. */
    void bindText(TextView view, CharSequence text);

    void bindDate(TextView view, Date date);

    /** Loads the image at url, cached under the key, with the icon until it loads or when it can't. */
    void bindImage(Context context, ImageView view, String url, Key key, int iconResId);
}
