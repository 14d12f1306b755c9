/*
 * Turns rows of an RSS entries cursor into EntryItem list items and forwards taps and long presses
 * to entry listeners, together with the row's cursor and position. createItem reads the title,
 * summary, date and image columns, cleans the summary and picks a thumbnail. computeDiff compares
 * old and new cursors through EntryDiffCallback, and the constructor turns diffing on with
 * diffEnabled. The click callbacks look up the cursor from the holder's adapter position at the
 * moment of the click.
 */
package com.ixlerel.dev18147.app653493;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.util.DiffUtil;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.signature.EmptySignature;
import com.bumptech.glide.signature.StringSignature;

import java.util.Date;

public final class RssEntryAdapter extends CursorRecyclerAdapter implements OnItemClickListener, OnItemLongClickListener {
	private OnEntryClickListener clickListener;
	private OnEntryLongClickListener longClickListener;
	protected boolean showThumbnails;
	protected boolean useMediaLink;
	protected boolean collapsed;
	private int primaryColor;
	private int defaultIconRes;

	/**
	 * Shared by all instances; imageGetter returns it for every inline image in a title, so no
	 * title image is fetched.
	 */
	protected static ColorDrawable placeholder = new ColorDrawable(Color.TRANSPARENT);

	/**
	 * Null or empty values get the empty signature; any other value is wrapped in a StringSignature.
	 */
	private static Key createImageKey(String value) {
		if (value != null && !value.equals("")) {
			return new StringSignature(value);
		}
		return EmptySignature.obtain();
	}

	static Html.ImageGetter imageGetter = new Html.ImageGetter() {
		@Override
		public Drawable getDrawable(String source) {
			return placeholder;
		}
	};

	public interface OnEntryClickListener {
		void onEntryClick(Cursor cursor, int position);
	}

	public interface OnEntryLongClickListener {
		void onEntryLongClick(Cursor cursor, int position);
	}

	public RssEntryAdapter(Context context,
	                       OnEntryClickListener clickListener,
	                       OnEntryLongClickListener longClickListener,
	                       boolean showThumbnails,
	                       String channelTitle) {
		super(new ItemLayout(R.layout.list_square_title_desc_date_01), channelTitle);

		diffEnabled = true;

		itemStyle.setAccentColor(ThemeSettings.accentColor);

		this.clickListener = clickListener;
		this.longClickListener = longClickListener;
		this.showThumbnails = showThumbnails;
		this.collapsed = false;
		// Fallback accent that createItem uses whenever ThemeSettings.accentColor is 0.
		this.primaryColor = ThemeUtils.resolveColor(context, R.attr.colorPrimary);
		this.defaultIconRes = R.drawable.ic_rss_feed_black_48dp;
	}

	@Override
	protected final DiffUtil.DiffResult computeDiff(Cursor oldCursor,
	                                                Cursor newCursor,
	                                                int oldCount,
	                                                int newCount) {
		// Passing false turns off move detection, so a reordered entry shows up as a removal plus
		// an insertion.
		return DiffUtil.calculateDiff(new EntryDiffCallback(oldCursor,
			newCursor,
			oldCount,
			newCount), false);
	}

	@Override
	public final ListItem createItem(
		Context context,
		Cursor cursor,
		int position) {
		if (cursor == null) {
			return null;
		}
		String thumb = null;
		String media_link = null;
		// With thumbnails off, thumb and media_link both stay null and neither column is read.
		if (showThumbnails) {
			media_link = cursor.getString(cursor.getColumnIndexOrThrow("media_link"));
			// The media link is used only when useMediaLink is set and the link is non-empty; for
			// example, useMediaLink true with media_link "" falls back to the thumb column.
			if (useMediaLink && media_link != null && !media_link.equals("")) {
				thumb = media_link;
			}else{
				thumb = cursor.getString(cursor.getColumnIndexOrThrow("thumb"));
			}
		}
		// Both take the default icon drawable id set in the constructor.
		int mediaSizeRes = this.defaultIconRes;
		int iconSizeRes = this.defaultIconRes;
		String htmlTitle = cursor.getString(cursor.getColumnIndexOrThrow("title"));
		// Images in the title HTML become the placeholder, and the plain text of the result is
		// then compared with the summary.
		Spanned title = Html.fromHtml(htmlTitle, imageGetter, null);
		String summary = cursor.getString(cursor.getColumnIndexOrThrow("summary"));
		if (summary != null) {
			// Empty summaries and those that repeat the title's text become null; others lose
			// leading whitespace, so "\n  Text" becomes "Text".
			if (summary.equals(title.toString()) || summary.equals("")) {
				summary = null;
			}else{
				summary = summary.replaceAll("^\\s+", "");
			}
		}
		String pub_date = cursor.getString(cursor.getColumnIndexOrThrow("pubdate"));
		Date pubDate = null;
		// A null or empty date string leaves pubDate null and skips the parser.
		if (pub_date != null && !pub_date.equals("")) {
			pubDate = DateFormatter.parse(pub_date);
		}
		// The raw date string keys both images, so a changed pub date gives a new Glide signature,
		// while entries without a date share the empty signature.
		return new EntryItem.Builder()
			.setTitle(title)
			.setSummary(summary)
			.setPubDate(pubDate)
			.setThumb(thumb, createImageKey(pub_date), iconSizeRes)
			.setMediaLink(media_link, createImageKey(pub_date), mediaSizeRes)
			.setCardOptions(cardOptions)
			.setTextOptions(textOptions)
			.setStyle(config.style)
			.setContext(context)
			.setPosition(position)
			.setOnItemClickListener(this)
			.setOnItemLongClickListener(this)
			.setAccentColor(ThemeSettings.accentColor != 0 ? ThemeSettings.accentColor : primaryColor)
			.build();
	}

	@Override
	public final boolean onItemLongClick(ItemViewHolder holder) {
		// getCursorAt resolves the row for the position at press time, and true is returned only
		// when a listener took the event.
		int index = holder.getAdapterPosition();
		Cursor cursor = getCursorAt(index);
		if (longClickListener != null) {
			longClickListener.onEntryLongClick(cursor, index);
			return true;
		}
		return false;
	}

	@Override
	public final void onItemClick(View view, ItemViewHolder holder) {
		// Without a click listener the click is ignored, since this callback returns nothing.
		int index = holder.getAdapterPosition();
		Cursor cursor = getCursorAt(index);
		if (clickListener != null) {
			clickListener.onEntryClick(cursor, index);
		}
	}
}
