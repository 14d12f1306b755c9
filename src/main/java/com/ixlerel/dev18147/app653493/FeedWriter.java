package com.ixlerel.dev18147.app653493;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.text.Html;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stores what the feed handlers read into one channel: one entry row per link, updated on later
 * rounds, each stamped with last_update. Thumbnails and media links are kept only with media
 * support; a Pinterest feed's thumbnail is the first image of its description.
 */
public final class FeedWriter {
    private static final Pattern IMAGE = Pattern.compile("<img[^>]+src\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);

    private final ContentResolver cr;
    private final long channelId;
    private final boolean mediaSupport;
    private final boolean pinterestFeed;
    private ContentValues entry;

    public FeedWriter(ContentResolver cr, long channelId, boolean mediaSupport, boolean pinterestFeed) {
        this.cr = cr;
        this.channelId = channelId;
        this.mediaSupport = mediaSupport;
        this.pinterestFeed = pinterestFeed;
    }

    public void begin() {
        entry = null;
    }

    /** Drops an entry the feed left unfinished. */
    public void finish() {
        entry = null;
    }

    public void setChannelTitle(String title) {
        ContentValues values = new ContentValues();
        values.put("title", title.trim());
        cr.update(FeedContract.ChannelColumns.channelsUri, values, "_id=?", new String[] {String.valueOf(channelId)});
    }

    public void beginEntry() {
        entry = new ContentValues();
    }

    /**
     * Sets a column of the entry being read; ignored outside an entry and for a column set already,
     * so the first of two alternatives wins.
     */
    public void setEntryValue(String column, String value) {
        if (entry != null && value != null && !entry.containsKey(column)) {
            entry.put(column, value.trim());
        }
    }

    public void endEntry() {
        ContentValues values = entry;
        entry = null;
        if (values == null) {
            return;
        }
        String link = values.getAsString("link");
        if (link == null) {
            link = "";
            values.put("link", link);
        }
        String description = values.getAsString("description");
        if (description != null) {
            values.put("summary", Html.fromHtml(description).toString().trim());
            if (pinterestFeed && !values.containsKey("thumb")) {
                Matcher image = IMAGE.matcher(description);
                if (image.find()) {
                    values.put("thumb", image.group(1));
                }
            }
        }
        if (!mediaSupport) {
            values.remove("thumb");
            values.remove("media_link");
        }
        String pubdate = values.getAsString("pubdate");
        if (pubdate != null) {
            Date date = DateFormatter.parse(pubdate);
            values.put("pubdate", date != null ? DateFormatter.format(date) : "");
        }
        values.put("last_update", DateFormatter.now());

        String[] args = {String.valueOf(channelId), link};
        Cursor existing = cr.query(FeedContract.EntryColumns.entriesUri, new String[] {"_id"}, "channel_id=? AND link=?", args, null);
        boolean stored = existing != null && existing.moveToFirst();
        if (existing != null) {
            existing.close();
        }
        if (stored) {
            cr.update(FeedContract.EntryColumns.entriesUri, values, "channel_id=? AND link=?", args);
        } else {
            values.put("channel_id", channelId);
            cr.insert(FeedContract.EntryColumns.entriesUri, values);
        }
    }
}
