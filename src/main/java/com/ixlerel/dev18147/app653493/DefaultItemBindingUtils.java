/*
 * Implements ItemBindingUtils: text views collapse when their text is empty and dates show
 * relative to now. Images load through Glide, with the icon as placeholder and error image.
 */
package com.ixlerel.dev18147.app653493;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;

import java.util.Date;

/**
 * Binds text as it is, dates relative to now, and images through Glide.
 */
public class DefaultItemBindingUtils implements ItemBindingUtils {
    @Override
    public void bindText(TextView view, CharSequence text) {
        view.setText(text);
        // Null and empty text both use GONE, so the view takes no space in the layout.
        view.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void bindDate(TextView view, Date date) {
        bindText(view, date == null ? null : DateFormatter.formatRelative(date, new Date()));
    }

    @Override
    public void bindImage(Context context, ImageView view, String url, Key key, int iconResId) {
        // Clearing first stops a load begun for the view's previous row from later replacing the
        // icon.
        if (url == null || url.equals("")) {
            Glide.clear(view);
            view.setImageResource(iconResId);
            return;
        }
        Glide.with(context.getApplicationContext()).load(url).signature(key).placeholder(iconResId).error(iconResId).into(view);
    }
}
