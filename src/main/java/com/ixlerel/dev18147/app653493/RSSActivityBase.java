/*
 * Shows the list of entries for one RSS feed and keeps that feed fresh through RssService.
 * onCreate and onResume call refreshFeed, which looks up the feed's channel row and reads its
 * last_update time. If that time is missing or more than five minutes old, refreshFeed registers a
 * response receiver, clears last_update and starts the service. Broadcasts that name this feed
 * drive the refresh menu item through startRefresh and stopRefresh, and the final one stamps
 * last_update again. Loader 1 queries entries by the channelId that refreshFeed set, so
 * refreshFeed must run first. onPause unregisters both receivers and stops the service.
 */
package com.ixlerel.dev18147.app653493;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Date;

public abstract class RSSActivityBase extends AndromoRecyclerActivity implements LoaderManager.LoaderCallbacks, RssEntryAdapter.OnEntryClickListener, RssEntryAdapter.OnEntryLongClickListener {
    /**
     * Constants that getLinkAction returns to pick how onEntryClick handles a tapped entry;
     * values() hands out a clone so callers cannot change ALL.
     */
    public static final class LinkAction {
        public static final int OPEN_DETAIL = 1;
        public static final int OPEN_IN_APP = 2;
        public static final int OPEN_BROWSER = 3;
        private static final int[] ALL = {OPEN_DETAIL, OPEN_IN_APP, OPEN_BROWSER};

        public static int[] values() {
            return ALL.clone();
        }

        protected LinkAction() { }
    }

    /**
     * -1 means unset, so onCreate fills it from FeedUtils unless a subclass set it first;
     * onEntryClick uses it to look up the feed title it passes on.
     */
    int feedIndex = -1;
    /**
     * This screen's feed, set in onCreate. Both receivers drop broadcasts whose URL differs from it.
     */
    private String feedUrl;
    /**
     * Non-null only while a refresh is running; refreshFeed returns at once while it is set, so
     * two refreshes never overlap.
     */
    private RSSResponseReceiver responseReceiver;
    private RSSStartReceiver startReceiver;
    /**
     * Stays -1 until refreshFeed reads the channel row. The entries loader, the last_update writes
     * and the click extras all use it.
     */
    private long channelId = -1L;
    private MenuItem refreshItem;
    /**
     * Set when startRefresh runs before the menu exists; onCreateOptionsMenu then replays
     * startRefresh.
     */
    private boolean refreshPending;

    protected abstract String getFeedUrl();
    protected abstract boolean isMediaSupported();
    protected abstract String getAnalyticsType();
    protected abstract String getAnalyticsTitle();
    protected abstract int getLinkAction();
    protected abstract void onFeedStopped();
    protected abstract void onFeedStarting();
    protected abstract Class<?> getListActivityClass();
    protected abstract int getThemeResourceId();
    protected abstract Intent getUpIntent();

    @Override
    protected String getActivityTitleForAnalytics() {
        return getAnalyticsTitle();
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return getAnalyticsType();
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    /**
     * The null check lets the receiver, refreshFeed and onPause all call this without
     * unregistering twice.
     */
    protected final void unregisterResponseReceiver() {
        if (responseReceiver != null) {
            unregisterReceiver(responseReceiver);
            responseReceiver = null;
        }
    }

    /**
     * Registered by refreshFeed for FEED_PROCESSED broadcasts while a refresh runs; it is removed
     * once the matching feed reports that it has finished.
     */
    public class RSSResponseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String url = intent.getStringExtra("URL");
            boolean starting = intent.getBooleanExtra("STARTING", false);
            // A FEED_STARTING action shows the refresh indicator whatever URL it carries; other
            // actions are handled only when their URL matches this screen's feed.
            if (intent.getAction().equals("com.ixlerel.dev18147.app653493" + ".intent.action.FEED_STARTING")) {
                startRefresh();
            } else if (url != null && url.equals(feedUrl)) {
                // STARTING true means the service is still working on this feed; false means it is
                // done.
                if (starting) {
                    startRefresh();
                } else {
                    stopRefresh();
                    // Dropping the receiver lets a later refreshFeed call run again.
                    unregisterResponseReceiver();

                    // Stamping the current time here makes refreshFeed(false) skip the feed for
                    // the next five minutes.
                    String updateTime = DateFormatter.now();
                    ContentResolver cr = getContentResolver();
                    ContentValues cvUpdate = new ContentValues();
                    cvUpdate.put("last_update", updateTime);
                    String where = "_id=?";
                    cr.update(FeedContract.ChannelColumns.channelsUri, cvUpdate, where, new String[]{ channelId + "" });
                }
            }
        }
    }

    /**
     * Registered for FEED_STARTING while the screen is resumed, so a refresh that other code
     * starts still expands the refresh item here.
     */
    public class RSSStartReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String url = intent.getStringExtra("URL");
            if (url != null && url.equals(feedUrl)) {
                startRefresh();
            }
        }
    }

    private void registerStartReceiver() {
        // onCreate and onResume both call this; the guard keeps the second call from registering
        // another receiver.
        if (this.startReceiver == null) {
            IntentFilter startFilter = new IntentFilter("com.ixlerel.dev18147.app653493" + ".intent.action.FEED_STARTING");
            startFilter.addCategory(Intent.CATEGORY_DEFAULT);

            startReceiver = new RSSStartReceiver();
            registerReceiver(startReceiver, startFilter);
        }
    }

    /**
     * restart true (the refresh menu item) skips the five-minute check and the onFeedStarting
     * hook; false is the automatic path from onCreate and onResume.
     */
    public final void refreshFeed(boolean restart) {
        if (responseReceiver != null)
            return;

        if (feedUrl == null || feedUrl.equals(""))
            return;

        ContentResolver cr = getContentResolver();

        ContentValues cvChannel = new ContentValues();
        cvChannel.put("title", feedUrl);
        cvChannel.put("link", feedUrl);
        // The id in the returned URI becomes channelId.
        Uri channelUri = cr.insert(FeedContract.ChannelColumns.channelsUri, cvChannel);

        boolean doRefresh = true;

        String now = DateFormatter.now();
        Cursor cursorChannel = cr.query(channelUri, null, null, null, null);
        String lastUpdate = "";
        Date lastUpdateDate = null;
        // When no channel row can be read, doRefresh ends false and the response receiver is
        // dropped.
        if (cursorChannel != null && cursorChannel.moveToFirst()) {
            channelId = ContentUris.parseId(channelUri);
            if (!restart) {
                int lastUpdateIndex = cursorChannel.getColumnIndexOrThrow("last_update");
                lastUpdate = cursorChannel.getString(lastUpdateIndex);
                // An empty last_update also marks a refresh that started but never finished,
                // because the value is cleared to "" below before the service starts.
                doRefresh = lastUpdate == null || lastUpdate.equals("");
                if (!doRefresh) {
                    lastUpdateDate = DateFormatter.parse(lastUpdate);
                    doRefresh = (lastUpdateDate == null);

                    if (!doRefresh) {
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(lastUpdateDate);
                        // Example: last update 10:00 moves to 10:05. If now is 10:03 the compare
                        // is positive and the refresh is skipped. If now is 10:06 it is negative
                        // and the feed refreshes. Exactly 10:05 also skips.
                        cal.add(Calendar.MINUTE, 5);

                        lastUpdateDate = cal.getTime();

                        Date nowDate = DateFormatter.parse(now);

                        // Stays -1 if now cannot be parsed, which forces a refresh.
                        int compareDate = -1; 
                        if ((lastUpdateDate != null) && (nowDate != null)) {
                            compareDate = lastUpdateDate.compareTo(nowDate);
                        }

                        if (compareDate >= 0) {
                            doRefresh = false;
                        }
                        else {
                            doRefresh = true;
                        }
                    }
                }
            }
            cursorChannel.close();
        } else {
            doRefresh = false;
        }

        if (doRefresh) {
            if (!restart) {
                onFeedStarting();
            }
            
            IntentFilter filter = new IntentFilter("com.ixlerel.dev18147.app653493" + ".intent.action.FEED_PROCESSED");
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            // The receiver is registered before the service starts so the service's broadcasts
            // reach it.
            responseReceiver = new RSSResponseReceiver();

            this.registerReceiver(responseReceiver, filter);

            ContentValues cvUpdate = new ContentValues();
            // Clearing last_update means a refresh cut short, for example by onPause stopping the
            // service, runs again on the next refreshFeed(false).
            cvUpdate.put("last_update", "");
            String where = "_id=?";
            cr.update(FeedContract.ChannelColumns.channelsUri, cvUpdate, where, new String[]{ channelId + "" });

            //Start Service
            Intent msgIntent = new Intent(this, RssService.class);
            // The service gets the feed URL and the channel id so it can store entries under that
            // channel.
            msgIntent.putExtra("URL", feedUrl);
            msgIntent.putExtra("CHANNEL_ID", channelId);

            msgIntent.putExtra("MEDIA_SUPPORT", isMediaSupported());
            msgIntent.putExtra("REMOVE_ITEMS_NOT_IN_FEED", false);

            startService(msgIntent);
        } else {
            // no need to listen for response, if there will be no updates
            unregisterResponseReceiver();
        }
    }

    /**
     * Expands the refresh item's action view; without a menu yet it only records the request for
     * onCreateOptionsMenu.
     */
    protected final void startRefresh() {
        if (refreshItem != null) {
            MenuItemCompat.expandActionView(refreshItem);
            refreshPending = false;
        } else {
            // we haven't initialized the menu yet (i.e. not inflated the layout yet)
            refreshPending = true;
        }
    }

    /**
     * Collapses the refresh item, calls the subclass's onFeedStopped hook and clears any pending
     * start.
     */
    protected final void stopRefresh() {
        if (refreshItem != null) {
            MenuItemCompat.collapseActionView(refreshItem);
        }

        onFeedStopped();

        refreshPending = false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // feedUrl must be set before registerStartReceiver and refreshFeed, because both receivers
        // and refreshFeed compare against it.
        feedUrl = getFeedUrl();

        if (feedIndex == -1) {
            feedIndex = FeedUtils.getFeedIndex(this);
        }

        registerStartReceiver();

        //Refresh Feed
        refreshFeed(false);

        // Runs after refreshFeed so onCreateLoader sees the channelId it set; without a feed URL
        // no loader starts.
        if (feedUrl != null && !feedUrl.equals("")) {
            getSupportLoaderManager().initLoader(1, null, this);
        }

        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Same columns the content pager loads, so row positions match when POSITION is passed on
        // a click.
        String[] projection = {"_id", "title", "summary", "description", "content", "link", "media_link", "pubdate", "_data", "thumb"};
        String[] selectionArgs = { Long.toString(this.channelId) };
        String selection = "channel_id = ?";

        return new CursorLoader(this, FeedContract.EntryColumns.entriesUri, projection, selection, selectionArgs);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Keeps the refresh item for startRefresh and stopRefresh, then replays any start that
        // arrived before the menu existed.
        refreshItem = menu.findItem(R.id.refresh);

        if (refreshPending) {
            startRefresh();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        switch (loader.getId()) {
            case 1:
                swapCursor(cursor);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Passing null releases the list's hold on the old cursor.
        swapCursor(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.refresh) {
            // Forces a refresh whatever last_update says, but still does nothing while one is
            // already running.
            refreshFeed(true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onEntryClick(Cursor cursor, int position) {
        // A negative position is ignored.
        if (position < 0) {
            return;
        }

        String link = cursor.getString(cursor.getColumnIndexOrThrow("link"));

        Intent intent = null;

        // OPEN_DETAIL and OPEN_IN_APP both open the list activity class and differ only in
        // OPEN_LINK_IN_APP. OPEN_BROWSER opens the link directly and shows a toast if nothing can
        // handle it. Any other value leaves intent null, so nothing opens.
        switch (getLinkAction()) {
            case LinkAction.OPEN_DETAIL:
                intent = new Intent(this, getListActivityClass());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                intent.putExtra("OPEN_LINK_IN_APP", false);
                break;
            case LinkAction.OPEN_IN_APP:
                intent = new Intent(this, getListActivityClass());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                intent.putExtra("OPEN_LINK_IN_APP", true);
                break;
            case LinkAction.OPEN_BROWSER:
                try {
                    BrowserUtils.openUrl(this, link);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, R.string.error_loading_url, Toast.LENGTH_SHORT).show();
                }
                intent = null;
                break;
        }

        if (intent != null) {
            // RSSContentActivity.onCreate reads these keys: POSITION picks the page and CHANNELID
            // the entries it loads.
            intent.putExtra("POSITION", position);
            intent.putExtra("CHANNELID", channelId);
            intent.putExtra("FEED_LIST_ACTIVITY_TITLE", FeedUtils.getFeedTitle(this, feedIndex));
            intent.putExtra("SUPPRESS_ADMOB", false);
            intent.putExtra("SUPPRESS_ADS", false);
            intent.putExtra("UP_INTENT", getUpIntent());
            intent.putExtra("ONLY_SHOW_ITEMS_IN_FEED", false);
            intent.putExtra("ThemeResourceId", getThemeResourceId());

            try {
                SafeIntentLauncher.launch(this, intent);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    @Override
    public final void onEntryLongClick(Cursor cursor, int position) {
        if (position < 0) {
            return;
        }

        // The shared text is "Title: link", or just the link when the title is empty or null,
        // offered through a chooser.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        String link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
        if (title != null && !title.equals("")) {
            link = title + ": " + link;
        }
        intent.putExtra(Intent.EXTRA_TEXT, link);
        startActivity(Intent.createChooser(intent, getString(R.string.share_using)));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each receiver registered in onCreate or onResume is removed here; onResume registers the
        // start receiver again and calls refreshFeed(false).
        if (startReceiver != null) {
            unregisterReceiver(startReceiver);
            startReceiver = null;
        }
        unregisterResponseReceiver();
        stopRefresh();

        //Stop Service
        Intent msgIntent = new Intent(this, RssService.class);
        // Stopping the service leaves last_update empty, so the next onResume starts the refresh
        // again.
        stopService(msgIntent);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerStartReceiver();

        refreshFeed(false);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
