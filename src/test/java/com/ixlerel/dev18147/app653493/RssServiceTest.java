/*
 * Runs RssService in Robolectric against the local feed server and checks what each refresh leaves
 * behind: entry rows, the start and end broadcasts, the channel's refresh date and the latest
 * toast. setUp inserts a fresh channel, and run() sends that channel's id in every intent.
 * entries() reads back only that channel's rows as "title | pubdate | thumb" strings, and
 * setUpChannel swaps in another channel so a later run starts from no rows.
 */
package com.ixlerel.dev18147.app653493;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import feedserver.FeedServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.IntentServiceController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RssServiceTest {
    static final String SERVER = "http://localhost:8765";
    private Application app;
    private long channelId;
    /**
     * Sent as FLICKR_ACTIVITY by every run and false unless a test sets it. Once set, it stays set
     * for the rest of that test only, since JUnit makes a new instance per test.
     */
    private boolean flickr;

    @Before
    public void setUp() throws Exception {
        // Calling this before every test does no harm, because start returns at once when the
        // server already runs or the port is taken.
        FeedServer.start();
        app = RuntimeEnvironment.getApplication();
        ContentValues channel = new ContentValues();
        channel.put("title", "feed");
        channel.put("link", "feed");
        channelId = ContentUris.parseId(app.getContentResolver().insert(FeedContract.ChannelColumns.channelsUri, channel));
    }

    private void run(String url, boolean mediaSupport, boolean removeOld) {
        Intent intent = new Intent(app, RssService.class);
        intent.putExtra("URL", url);
        intent.putExtra("CHANNEL_ID", channelId);
        intent.putExtra("MEDIA_SUPPORT", mediaSupport);
        intent.putExtra("REMOVE_ITEMS_NOT_IN_FEED", removeOld);
        intent.putExtra("FLICKR_ACTIVITY", flickr);
        IntentServiceController<RssService> service = Robolectric.buildIntentService(RssService.class, intent).create();
        // a Handler the service held only weakly would be gone after this, and its toast with it
        System.gc();
        // handleIntent runs the service's work on the test thread, so every provider write is done
        // when it returns.
        service.handleIntent().destroy();
        // Runs what the service posted to the main thread, such as its toasts, before the test
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Title, pubdate and thumb of the channel's entries, newest first. */
    private List<String> entries() {
        List<String> rows = new ArrayList<String>();
        // The sort order is null, so rows come in the provider's default order. A null column
        // concatenates as the text null, which is why entries without a thumb give rows ending in
        // "| null".
        Cursor c = app.getContentResolver().query(FeedContract.EntryColumns.entriesUri, null,
                "channel_id = ?", new String[] {String.valueOf(channelId)}, null);
        while (c.moveToNext()) {
            rows.add(c.getString(c.getColumnIndexOrThrow("title")) + " | " + c.getString(c.getColumnIndexOrThrow("pubdate"))
                    + " | " + c.getString(c.getColumnIndexOrThrow("thumb")));
        }
        c.close();
        return rows;
    }

    @Test
    public void refreshStoresTheFeedAndBroadcastsStartAndEnd() {
        run(SERVER + "/feeds/rss.xml", true, false);

        List<String> rows = entries();
        assertEquals(3, rows.size());
        assertEquals("Lighthouse open day | 2026-11-11 12:00:00.000 | " + SERVER + "/img/thumb.png", rows.get(0));
        assertEquals("Fish market moves | 2026-11-09 07:15:00.000 | null", rows.get(2));
        // Summary, content and media link are not part of the entries() strings, so this entry is
        // looked up by its title.
        Cursor c = app.getContentResolver().query(FeedContract.EntryColumns.entriesUri, null, "title = ?",
                new String[] {"Ferry timetable changes"}, null);
        c.moveToFirst();
        assertEquals("New summer times start Monday.", c.getString(c.getColumnIndexOrThrow("summary")));
        assertTrue(c.getString(c.getColumnIndexOrThrow("content")).contains("extra evening crossing"));
        assertEquals(SERVER + "/img/ferry.mp3", c.getString(c.getColumnIndexOrThrow("media_link")));
        c.close();

        // Broadcasts are listed in sending order, with the start at index 0 and the end at index
        // 1. Only the end is checked for the feed URL.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("com.ixlerel.dev18147.app653493.intent.action.FEED_STARTING", sent.get(0).getAction());
        assertEquals("com.ixlerel.dev18147.app653493.intent.action.FEED_PROCESSED", sent.get(1).getAction());
        assertEquals(SERVER + "/feeds/rss.xml", sent.get(1).getStringExtra("URL"));
        assertNotNull(app.getSharedPreferences("com.ixlerel.dev18147.app653493.RssRefreshDates", 0)
                .getString(String.valueOf(channelId), null));
    }

    @Test
    public void atomRdfGzipAndFlickrFeedsAreReadAndMediaNeedsSupport() {
        run(SERVER + "/feeds/atom.xml", false, false);
        assertEquals("[Planting bulbs | 2026-11-12 08:00:00.000 | null, Pruning roses | 2026-11-05 15:45:00.000 | null]",
                entries().toString());
        setUpChannel("rdf");
        run(SERVER + "/feeds/rdf.xml", true, false);
        assertEquals("[Book sale | 2026-11-10 10:00:00.000 | null, Winter opening hours | 2026-11-08 10:00:00.000 | null]",
                entries().toString());
        setUpChannel("gzip");
        // The /gzip/ prefix makes the server send the same rss.xml gzip-encoded, so the three
        // entries match the first test. Media support is off here, so the newest entry has no
        // thumb.
        run(SERVER + "/gzip/feeds/rss.xml", false, false);
        assertEquals(3, entries().size());
        assertTrue(entries().get(0).endsWith("| null"));
        setUpChannel("flickr");
        flickr = true;
        // The Flickr flag alone, with media support still off, yields the newest entry's thumb.
        run(SERVER + "/feeds/rss.xml", false, false);
        assertTrue(entries().get(0).endsWith("| " + SERVER + "/img/thumb.png"));
    }

    private void setUpChannel(String link) {
        ContentValues channel = new ContentValues();
        channel.put("link", link);
        channelId = ContentUris.parseId(app.getContentResolver().insert(FeedContract.ChannelColumns.channelsUri, channel));
    }

    @Test
    public void nextRoundUpdatesAndRemovesEntriesThatLeftTheFeed() {
        run(SERVER + "/feeds/rss.xml", true, false);
        // A second round with removal on and a shorter feed leaves two rows, the second being the
        // ferry entry under its updated title.
        run(SERVER + "/feeds/rss-short.xml", true, true);
        List<String> rows = entries();
        assertEquals(2, rows.size());
        assertTrue(rows.get(1).startsWith("Ferry timetable changes (updated) | 2026-11-10 10:30:00.000"));
        // A feed that fails to parse must leave the rows exactly as they were, even with removal
        // on.
        run(SERVER + "/feeds/malformed.xml", true, true);
        assertEquals(rows, entries());
    }

    @Test
    public void failuresShowTheirToasts() {
        // Names under .invalid never resolve, so this run reaches the host-lookup failure.
        run("http://unknown-host.invalid/feed.xml", true, false);
        assertEquals(app.getString(R.string.unable_to_resolve_host), ShadowToast.getTextOfLatestToast());
        run(SERVER + "/feeds/malformed.xml", true, false);
        assertEquals(app.getString(R.string.error_parsing_xml), ShadowToast.getTextOfLatestToast());
        run("feeds/rss.xml", true, false);
        assertEquals(app.getString(R.string.invalid_url_unable_to_process_data), ShadowToast.getTextOfLatestToast());
    }
}
