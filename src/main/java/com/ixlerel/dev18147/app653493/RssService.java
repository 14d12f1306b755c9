package com.ixlerel.dev18147.app653493;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.feed.parser.FeedParseException;
import com.feed.parser.FeedParser;
import com.feed.parser.handler.ElementHandler;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;

/**
 * Handles one feed refresh per intent on the IntentService worker thread. It downloads the URL,
 * writes entries through a FeedWriter and broadcasts when loading starts and ends. Intents without
 * extras do nothing.
 */
public class RssService extends IntentService {

    private long channelId = -1;
    private String feedUrl = "";
    private Handler handler = null;
    /**
     * Static, so it counts across service instances. It is raised before each fetch and lowered
     * after feedWriter.finish(), and FEED_PROCESSED is sent only when it is back at zero.
     */
    private static int activeFeedCount;

    public RssService() {
        super("RssService");
    }

    private FeedWriter feedWriter = null;
    private ParserRegistry parserRegistry = new ParserRegistry();
    /**
     * Static so onDestroy can reach the parse in progress. It is set before each parse and cleared
     * at the end of onHandleIntent.
     */
    private static FeedParser<FeedWriter> currentParser;

    /**
     * Runs on the Handler's thread and shows the toast with the service as context.
     */
    final class ToastRunnable implements Runnable {
        String message;

        public ToastRunnable(String message) {
            this.message = message;
        }

        @Override
        public final void run() {
            Toast.makeText(RssService.this, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Toasts are posted to the Handler made in onCreate rather than shown from the worker thread.
     * The service holds that Handler for as long as it lives.
     */
    private void showToast(String message) {
        if (handler != null) {
            handler.post(new ToastRunnable(message));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // init -> created on main thread
        handler = new Handler();
    }

    @Override
    public void onDestroy() {
        // Clears the running flag of the active parser and drops the static reference before the
        // service is torn down.
        if (RssService.currentParser != null) {
            RssService.currentParser.running = false;
            RssService.currentParser = null;
        }
        super.onDestroy();
    }

    /**
     * Wraps the response stream before the PushbackInputStream, so skip keeps making progress
     * while bytes remain even if the wrapped stream skips nothing.
     */
    static final class SkipFixInputStream extends FilterInputStream {
        public SkipFixInputStream(InputStream in) {
            super(in);
        }

        /**
         * Skips bytes, reading a single byte whenever the underlying stream skips nothing,
         * and stops at the end of the stream.
         *
         * @param byteCount number of bytes to skip
         * @return quantity of bytes skipped
         * @throws IOException
         */
        @Override
        public final long skip(long byteCount) throws IOException {
            if (byteCount <= 0) {
                return 0;
            }
            long toSkip = byteCount;
            while (toSkip > 0) {
                long skipped = in.skip(toSkip);
                if (skipped == 0) {
                    /*
                     * Read one byte to determine whether we are at the end of
                     * the input stream.
                     */
                    if (read() < 0) {
                        // We are at the end of the input stream; stop skipping
                        break;
                    }
                    skipped = 1;
                }
                toSkip -= skipped;
            }
            // Example: skip(5) where the wrapped skip always returns 0 and 2 bytes remain reads
            // those 2 and hits end of stream. toSkip is then 3, so it returns 5 - 3 = 2.
            return byteCount - toSkip;
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        // Reset so the URL of an earlier intent is not reused. Without extras the intent is
        // ignored.
        feedUrl = "";

        if (extras != null) {
            // Missing extras give 0 for CHANNEL_ID and null for URL.
            channelId = extras.getLong("CHANNEL_ID");
            feedUrl = extras.getString("URL");
            final boolean mediaSupport = extras.getBoolean("MEDIA_SUPPORT");
            final boolean flickrActivity = extras.getBoolean("FLICKR_ACTIVITY", false);

            { // announce that the feed is loading
                Intent loadingIndicatorIntent = new Intent();
                loadingIndicatorIntent.setAction("com.ixlerel.dev18147.app653493.intent.action.FEED_STARTING");
                loadingIndicatorIntent.addCategory(Intent.CATEGORY_DEFAULT);
                loadingIndicatorIntent.putExtra("URL", feedUrl);
                loadingIndicatorIntent.putExtra("STARTING", true);
                sendBroadcast(loadingIndicatorIntent);

                ++activeFeedCount;
            }

            // Taken before the fetch. It is stored as this channel's refresh date and later serves
            // as the cutoff for deleting entries not touched in this round.
            final String lastRefreshDate = DateFormatter.now();
            final String chIdKey = String.valueOf(channelId);
            SharedPreferences config = getSharedPreferences("com.ixlerel.dev18147.app653493.RssRefreshDates", MODE_PRIVATE);
            if (config != null) {
                SharedPreferences.Editor editor = config.edit();
                if (editor != null) {
                    editor.putString(chIdKey, lastRefreshDate);
                    // commit() writes synchronously, which blocks only this worker thread.
                    editor.commit();
                }
            }

            // Set once the whole feed was parsed; stale entries are removed only after that.
            boolean parsed = false;
            if (!flickrActivity) {
                ContentResolver cr = getContentResolver();
                // Null and empty URLs are checked first so contains() is never called on null.
                boolean pinterestFeed = feedUrl != null
                        && !feedUrl.equals("")
                        && feedUrl.contains("www.pinterest.com");
                feedWriter = new FeedWriter(cr, channelId, mediaSupport, pinterestFeed);
                feedWriter.begin();

                // set user agent for all the SDK classes
                System.setProperty("httpclient.useragent", "Mozilla/5.0 (com.ixlerel.dev18147.app653493)");
                HttpClient httpclient = new DefaultHttpClient();
                HttpParams params = httpclient.getParams();
                try {
                    HttpGet getRequest = new HttpGet(feedUrl);
                    // 10000 ms, i.e. a 10 s socket read timeout.
                    params.setParameter("http.socket.timeout", 10000);
                    params.setParameter("http.useragent", "Mozilla/5.0 (com.ixlerel.dev18147.app653493)");

                    HttpClientParams.setRedirecting(params, true);
                    HttpResponse resp = httpclient.execute(getRequest);
                    InputStream content = resp.getEntity().getContent();
                    Header contentEncoding = resp.getFirstHeader("Content-Encoding");
                    // Decompresses only when the server declares gzip; the header value is
                    // compared case-insensitively.
                    if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
                        try {
                            content = new GZIPInputStream(content);
                        } catch (IOException e) {
                            // a body that is not gzip fails here, before the try that closes it
                            content.close();
                            throw e;
                        }
                    }
                    PushbackInputStream pis = null;
                    try {
                        // A pushback capacity of 1024 matches the sniff buffer, so every byte read
                        // for sniffing can be pushed back before parsing.
                        pis = new PushbackInputStream(new SkipFixInputStream(content), 1024);
                        byte[] headerStart = new byte[1024];
                        // A single read may return fewer than 1024 bytes, or -1 on an empty body,
                        // and only what this read returns is sniffed. The String is built from the
                        // whole array, including unfilled zero bytes, with the default charset.
                        int read = pis.read(headerStart);
                        String s = new String(headerStart);
                        boolean isRdfHeader = s.contains("<rdf:RDF");
                        boolean isAtomHeader = s.contains("<feed");
                        boolean isRssHeader = s.contains("<rss");
                        // Restores the sniffed bytes so the parser sees the body from its start.
                        if (read > 0) {
                            pis.unread(headerStart, 0, read);
                        }
                        // unknown format: try both RSS and Atom
                        if (!isRdfHeader && !isAtomHeader && !isRssHeader) {
                            isRssHeader = true;
                            isAtomHeader = true;
                        }
                        ArrayList<ElementHandler> handlers = new ArrayList<ElementHandler>();
                        // Several markers can match at once. Handlers are registered in RDF, RSS,
                        // Atom order, and RDF handlers are added only when the RDF marker is seen.
                        if (isRdfHeader) {
                            parserRegistry.addHandler(handlers, new ParserRegistry.RdfChannelHandler(), mediaSupport, true);
                            parserRegistry.addHandler(handlers, new ParserRegistry.RdfItemHandler(), mediaSupport, true);
                        }
                        if (isRssHeader) {
                            parserRegistry.addHandler(handlers, new ParserRegistry.RssHandler(mediaSupport), mediaSupport, true);
                        }
                        if (isAtomHeader) {
                            parserRegistry.addHandler(handlers, new ParserRegistry.AtomHandler(), mediaSupport, true);
                        }
                        currentParser = new FeedParser<FeedWriter>(handlers.toArray(new ElementHandler[handlers.size()]));
                        currentParser.parse(pis, feedWriter);
                        parsed = true;
                    } catch (FeedParseException e) {
                        showToast(getString(R.string.error_parsing_xml));
                    } catch (Exception e) {
                        // other failures while reading the feed, such as a dropped connection
                        showToast(getString(R.string.error_parsing_xml));
                    } finally {
                        if (pis != null) {
                            pis.close();
                        }
                        content.close();
                    }
                } catch (UnknownHostException e) {
                    // in case there is no internet connection
                    // UnknownHostException is an IOException, so this catch must stay ahead of the
                    // IOException one to keep its own message.
                    showToast(getString(R.string.unable_to_resolve_host));
                } catch (IOException e) {
                    showToast(e.getMessage());
                } catch (IllegalArgumentException e) {
                    // in case the url is not a valid url
                    showToast(e.getMessage());
                } catch (IllegalStateException e) {
                    // in case the url cannot be processed
                    showToast(getString(R.string.invalid_url_unable_to_process_data));
                } finally {
                    httpclient.getConnectionManager().shutdown();
                }
            } else {
                // Flickr variant. Media support is forced on, pinterest handling is off and
                // redirects are disabled. There is no header sniffing or SkipFixInputStream, and
                // only the RSS handler is registered.
                ContentResolver cr = getContentResolver();
                feedWriter = new FeedWriter(cr, channelId, true, false);
                feedWriter.begin();

                // set user agent for all the SDK classes
                System.setProperty("httpclient.useragent", "com.ixlerel.dev18147.app653493");
                HttpClient httpclient = new DefaultHttpClient();
                HttpParams params = httpclient.getParams();
                try {
                    HttpGet getRequest = new HttpGet(feedUrl);
                    params.setParameter("http.socket.timeout", 10000);
                    HttpClientParams.setRedirecting(params, false);
                    HttpResponse resp = httpclient.execute(getRequest);
                    InputStream content = resp.getEntity().getContent();
                    Header contentEncoding = resp.getFirstHeader("Content-Encoding");
                    if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
                        try {
                            content = new GZIPInputStream(content);
                        } catch (IOException e) {
                            // a body that is not gzip fails here, before the try that closes it
                            content.close();
                            throw e;
                        }
                    }
                    PushbackInputStream pis = null;
                    try {
                        pis = new PushbackInputStream(content, 1024);
                        ArrayList<ElementHandler> handlers = new ArrayList<ElementHandler>();
                        parserRegistry.addHandler(handlers, new ParserRegistry.RssHandler(true), true, false);
                        currentParser = new FeedParser<FeedWriter>(handlers.toArray(new ElementHandler[handlers.size()]));
                        currentParser.parse(pis, feedWriter);
                        parsed = true;
                    } catch (FeedParseException e) {
                        showToast(getString(R.string.error_parsing_xml));
                    } catch (Exception e) {
                        // other failures while reading the feed, such as a dropped connection
                        showToast(getString(R.string.error_parsing_xml));
                    } finally {
                        if (pis != null) {
                            pis.close();
                        }
                        content.close();
                    }
                } catch (UnknownHostException e) {
                    // in case there is no internet connection
                    showToast(getString(R.string.unable_to_resolve_host));
                } catch (IOException e) {
                    showToast(e.getMessage());
                } catch (IllegalArgumentException e) {
                    // in case the url is not a valid url
                    showToast(e.getMessage());
                } catch (IllegalStateException e) {
                    // in case the url cannot be processed
                    showToast(getString(R.string.invalid_url_unable_to_process_data));
                } finally {
                    httpclient.getConnectionManager().shutdown();
                }
            }
            // Also reached after the caught failures, so a begun writer is finished even when the
            // fetch failed.
            feedWriter.finish();

            --activeFeedCount;

            // Deletes this channel's entries whose last_update is earlier than the date taken
            // before the fetch, only when the feed was parsed; a failed fetch deletes nothing.
            if (parsed && extras.getBoolean("REMOVE_ITEMS_NOT_IN_FEED", false)) {
                ContentResolver cr = getContentResolver();
                // delete the old entries that weren't updated in this round
                cr.delete(FeedContract.EntryColumns.entriesUri, "channel_id= ? AND last_update < ?",
                        new String[]{String.valueOf(channelId), lastRefreshDate});
            }

            // While another feed is still counted as active, the end broadcast is left to it.
            if (RssService.activeFeedCount == 0) {

                Intent refreshProgressIntent = new Intent();
                refreshProgressIntent.setAction("com.ixlerel.dev18147.app653493.intent.action.FEED_PROCESSED");
                refreshProgressIntent.addCategory(Intent.CATEGORY_DEFAULT);
                refreshProgressIntent.putExtra("URL", feedUrl);
                refreshProgressIntent.putExtra("STARTING", false);
                sendBroadcast(refreshProgressIntent);

            }

            // Clears the static reference so onDestroy does not touch a finished parser.
            if (currentParser != null) {
                currentParser = null;
            }
        }
    }
}
