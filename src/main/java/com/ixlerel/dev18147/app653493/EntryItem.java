/*
 * Carries one entry's values, filled in through Builder, and writes them into a view holder in
 * bind. The Builder fills a single instance, and build returns that same object. bind applies the
 * text limits and the accent color, and sizes the thumbnail from the item's width. It then loads
 * the image through the binding helper and installs click handlers, which read the listener fields
 * at click time.
 */
package com.ixlerel.dev18147.app653493;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.Key;

import java.util.Date;

/**
 * A feed entry in a list: title, summary, date and thumbnail; a click or long click goes to the
 * listeners with the item's view holder.
 */
public final class EntryItem implements ListItem {
    CharSequence title;
    String summary;
    Date pubDate;
    String thumb;
    Key thumbKey;
    int thumbIconRes;
    String mediaLink;
    Key mediaKey;
    int mediaIconRes;
    ItemLayout.CardOptions cardOptions;
    ItemLayout.TextOptions textOptions;
    int style;
    Context context;
    int position;
    OnItemClickListener clickListener;
    OnItemLongClickListener longClickListener;
    int accentColor;

    @Override
    public void bind(final ItemViewHolder holder, ItemBindingUtils binding) {
        // textOptions must be set before bind, since it is read here without a null check;
        // cardOptions is read only when the width is known.
        holder.title.setMaxLines(textOptions.titleMaxLines);
        binding.bindText(holder.title, title);
        holder.summary.setMaxLines(textOptions.summaryMaxLines);
        binding.bindText(holder.summary, summary);
        binding.bindDate(holder.date, pubDate);
        // The date color is set on every bind, so a reused holder never keeps another item's
        // color.
        holder.date.setTextColor(accentColor);

        ViewGroup.LayoutParams params = holder.thumb.getLayoutParams();
        // The width is 0 before the first layout pass, and the thumbnail height is then left as it
        // is; otherwise height = width × imageHeightRatio, e.g. 360 px at 0.75 gives 270 px.
        int width = holder.itemView.getWidth();
        if (width > 0) {
            params.height = Math.round(width * cardOptions.imageHeightRatio);
            holder.thumb.setLayoutParams(params);
        }
        // With DefaultItemBindingUtils, a null or empty thumb shows thumbIconRes instead of
        // loading anything.
        binding.bindImage(context, holder.thumb, thumb, thumbKey, thumbIconRes);

        // Each bind replaces the listeners of the holder's previous item; they capture the holder
        // rather than a position and read clickListener only when clicked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onItemClick(view, holder);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // With no listener the long click is not consumed, so the view's default handling
                // goes on.
                return longClickListener != null && longClickListener.onItemLongClick(holder);
            }
        });
    }

    public static final class Builder {
        private final EntryItem item = new EntryItem();

        public Builder setTitle(CharSequence title) {
            item.title = title;
            return this;
        }

        public Builder setSummary(String summary) {
            item.summary = summary;
            return this;
        }

        public Builder setPubDate(Date pubDate) {
            item.pubDate = pubDate;
            return this;
        }

        public Builder setThumb(String url, Key key, int iconResId) {
            item.thumb = url;
            item.thumbKey = key;
            item.thumbIconRes = iconResId;
            return this;
        }

        public Builder setMediaLink(String url, Key key, int iconResId) {
            item.mediaLink = url;
            item.mediaKey = key;
            item.mediaIconRes = iconResId;
            return this;
        }

        public Builder setCardOptions(ItemLayout.CardOptions cardOptions) {
            item.cardOptions = cardOptions;
            return this;
        }

        public Builder setTextOptions(ItemLayout.TextOptions textOptions) {
            item.textOptions = textOptions;
            return this;
        }

        public Builder setStyle(int style) {
            item.style = style;
            return this;
        }

        public Builder setContext(Context context) {
            item.context = context;
            return this;
        }

        public Builder setPosition(int position) {
            item.position = position;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            item.clickListener = listener;
            return this;
        }

        public Builder setOnItemLongClickListener(OnItemLongClickListener listener) {
            item.longClickListener = listener;
            return this;
        }

        public Builder setAccentColor(int accentColor) {
            item.accentColor = accentColor;
            return this;
        }

        /**
         * Returns the instance being filled, not a copy, so setters called afterward still change
         * the built item.
         */
        public EntryItem build() {
            return item;
        }
    }
}
