/*
 * Base for screens that page through one channel's feed entries. onCreate reads the extras sent by
 * the list screen, builds the pager and its adapter through subclass hooks, and starts loader 1
 * for that channel's entries. When the cursor arrives it is swapped into the adapter and the pager
 * jumps to the entry that was tapped. The options menu comes from the subclass with a share item
 * added. Up launches the passed-in up intent or finishes the screen.
 */
package com.ixlerel.dev18147.app653493;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

public abstract class RSSContentActivity extends AndromoActivity implements LoaderManager.LoaderCallbacks, ViewPager.OnPageChangeListener {
    protected CursorPagerAdapter pagerAdapter;
    protected ViewPager viewPager;
    String activityTitle = "";
    boolean openLinkInApp = false;
    int startIndex = -1;

    private Intent upIntent;

    /**
     * 0 until onCreate runs; it becomes -1 when extras exist without CHANNELID. onCreateLoader
     * uses it as the channel_id filter.
     */
    private long channelId = 0;
    /**
     * Stays -1 when the intent has no extras; with extras it defaults to 0, the first entry.
     */
    private int position = -1;
    private boolean suppressAdmob;
    private boolean suppressAds;
    private boolean onlyShowItemsInFeed = false;

    protected abstract int getMenuResId();
    protected abstract ViewPager createPager();
    protected abstract CursorPagerAdapter createPagerAdapter();

    /**
     * Falls back from content to description to summary and never returns null. Example: a row
     * with empty content, null description and summary "abc" returns "abc"; if all three are empty
     * or null it returns "".
     */
    protected static String getContentText(Cursor cursor) {
        String text = cursor.getString(cursor.getColumnIndexOrThrow("content"));
        if (text == null || text.equals("")){
            text = cursor.getString(cursor.getColumnIndexOrThrow("description"));
        }

        if (text == null || text.equals("")){
            text = cursor.getString(cursor.getColumnIndexOrThrow("summary"));

            if (text == null) {
                text = "";
            }
        }
        return text;
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return activityTitle;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onPageScrollStateChanged(int state) { }

    @Override
    public final void onPageScrolled(int position, float offset) { }

    @Override
    public final void onPageSelected(int position) { }

    public void onClick(View v) { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            position = extras.getInt("POSITION", 0);
            channelId = extras.getLong("CHANNELID", -1L);
            activityTitle = extras.getString("FEED_LIST_ACTIVITY_TITLE");
            openLinkInApp = extras.getBoolean("OPEN_LINK_IN_APP", false);
            suppressAdmob = extras.getBoolean("SUPPRESS_ADMOB", false);
            suppressAds = extras.getBoolean("SUPPRESS_ADS", false);
            upIntent = extras.getParcelable("UP_INTENT");
            onlyShowItemsInFeed = extras.getBoolean("ONLY_SHOW_ITEMS_IN_FEED", false);
        }
        
        // getString returns null when the key is absent, so the title is reset before it reaches
        // the toolbar and analytics.
        if (activityTitle == null) {
            activityTitle = "";
        }
        
        setToolbarTitle(activityTitle);

        viewPager = createPager();
        // Keeps two pages on each side of the current one alive while paging.
        viewPager.setOffscreenPageLimit(2);

        pagerAdapter = createPagerAdapter();

        viewPager.setAdapter(pagerAdapter);

        viewPager.setOnPageChangeListener(this);

        // Loader id 1 is the only id onLoadFinished handles; onCreateLoader ignores the id.
        getSupportLoaderManager().initLoader(1, null, this);

        if (!suppressAds) {
            AdLoader.loadAdForUnit(this, findViewById(R.id.contentAdLayout), AdConfig.AdUnitIds.CONTENT, suppressAdmob);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String[] projection = {"_id", "title", "summary", "description", "content", "link", "media_link", "pubdate", "_data", "thumb"};
        String[] selectionArgs = { Long.toString(this.channelId) };
        String selection = "channel_id = ?";

        // filter items in feed
        if (onlyShowItemsInFeed) {
            // The preferences store a last-refresh date per channel, keyed by the channel id
            // string. Example: for channel 7 with a stored date the selection becomes "channel_id
            // = ? AND last_update >= ?" with args {"7", stored date}. Without a stored date every
            // entry of the channel is loaded.
            SharedPreferences refreshDatesPreferences = getSharedPreferences("com.ixlerel.dev18147.app653493" + ".RssRefreshDates", Context.MODE_PRIVATE);
            String lastUpdate = null;
            if (refreshDatesPreferences != null) {
                lastUpdate = refreshDatesPreferences.getString(selectionArgs[0], null);
            }

            if (lastUpdate != null) {
                selection = selection + " AND last_update >= ?";
                selectionArgs = new String[] {selectionArgs[0], lastUpdate};
            }
        }
        return new CursorLoader(this, FeedContract.EntryColumns.entriesUri, projection, selection, selectionArgs);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // The subclass picks the menu resource; RSSClassicContentActivity picks it from the
        // current item, so the choice can change each time the menu is built.
        inflater.inflate(getMenuResId(), menu);
        
        MenuItem item = menu.add(0, R.id.share, 0, R.string.options_menu_share);
        if (item != null) {
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            item.setIcon(R.drawable.ic_share_black_24dp);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();

        if (!suppressAds) {
            AdLoader.loadAdForUnit(this, findViewById(R.id.contentAdLayout), AdConfig.AdUnitIds.CONTENT, suppressAdmob);
        }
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
                if (pagerAdapter != null) {
                    pagerAdapter.swapCursor(cursor);
                }

                if (viewPager != null) {
                    // Runs on every load, without animation, so a reloaded cursor returns the
                    // pager to the entry first opened rather than to the current page.
                    viewPager.setCurrentItem(position, false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Unlike onLoadFinished, this assumes pagerAdapter was created in onCreate.
        pagerAdapter.swapCursor(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (upIntent != null) {
                    SafeIntentLauncher.launch(this, upIntent);
                    return true;
                }
                // without an up intent, Up closes the pager and returns to the screen that opened it
                finish();
                return true;
            case R.id.share:
                int index = viewPager.getCurrentItem();
                Intent intent = null;
                Cursor c = pagerAdapter.getCursor();
                // Shares only when a cursor with rows is loaded; otherwise intent stays null and
                // the item is still reported as handled.
                if ((index >= 0) && (c != null) && (c.getCount() > 0)) {
                    c.moveToPosition(index);

                    String title = c.getString(c.getColumnIndexOrThrow("title"));
                    String link = c.getString(c.getColumnIndexOrThrow("link"));
                    intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    title = title == null ? "" : title;
                    if (!title.equals("")) {
                        title = title + ": ";
                    }
                    // Shared text is "Title: link", or just the link when the title is empty or null.
                    intent.putExtra(Intent.EXTRA_TEXT, title + link);
                }
                if (intent != null) {
                    // Sends the ACTION_SEND intent directly, with no chooser.
                    startActivity(intent);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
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
