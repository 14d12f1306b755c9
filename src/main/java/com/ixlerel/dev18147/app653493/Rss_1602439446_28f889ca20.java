/*
 * Defines a second feed screen built on RSSActivityBase, with the same settings as its sibling
 * except that its URL, title and theme come from its own resources. The base class reads the
 * overridden hooks for the adapter, grid layout numbers, decoration, link action and parent
 * classes. This class adds a swipe-to-refresh control that starts a forced refresh on a pull and
 * shows or hides its spinner in onFeedStarting and onFeedStopped. Its static helpers are shared by
 * every instance of this activity.
 */
package com.ixlerel.dev18147.app653493;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;

public class Rss_1602439446_28f889ca20 extends RSSActivityBase {

    /**
     * Left null until the first getItemBindingUtils call creates it, and static from then on, so
     * later instances reuse the same helper.
     */
    private static DefaultItemBindingUtils itemBindingUtils;

    private static AndromoActivity.ActivityHelper parentHelper = new AndromoActivity.ActivityHelper();

    private boolean mediaSupported = true;

    /**
     * Null when no swipe_container view is present, in which case the pull listener is never set
     * and the feed start and stop callbacks change nothing.
     */
    private SwipeRefreshLayout refreshLayout;

    int linkAction = RSSActivityBase.LinkAction.OPEN_BROWSER;

    @Override protected final int getLinkAction() {
        return linkAction;
    }

    @Override protected final String getFeedUrl() {
        return getString(R.string.Rss_1602439446_28f889ca20_rss_feed_url);
    }

    @Override protected final boolean isMediaSupported() {
        return mediaSupported;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Passes mediaSupported, which is also what isMediaSupported returns, together with a
        // constant 16:9 aspect ratio string.
        return new RssEntryAdapter(this, this, this, mediaSupported, "16:9");
    }

    @Override protected final String getAnalyticsType() {
        return "RSS";
    }

    @Override protected final String getAnalyticsTitle() {
        return getString(R.string.Rss_1602439446_28f889ca20_activity_title);
    }

    @Override protected final void onFeedStopped() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Shows the spinner when a feed load begins. The null check makes this harmless on a layout
     * without the swipe container.
     */
    @Override protected final void onFeedStarting() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    protected float getDecorationSize() {
        return 4.0f;
    }
    @Override
    protected int getDecorationType() {
        return 1;
    }
    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }
    @Override
    public ItemBindingUtils getItemBindingUtils() {
        if (itemBindingUtils == null) {
            itemBindingUtils = new DefaultItemBindingUtils();
        }
        return itemBindingUtils;
    }
    @Override
    protected int getLayoutColumns() {
        return 4;
    }
    @Override
    protected boolean getLayoutMatchNaturalSpanSize() {
        return true;
    }
    @Override
    protected float getLayoutMaxSpanSize() {
        return 0.0f;
    }
    @Override
    protected int getLayoutMaxSpansLandscape() {
        return 5;
    }
    @Override
    protected int getLayoutMaxSpansPortrait() {
        return 4;
    }
    @Override
    protected float getLayoutMinSpanSize() {
        return 180.0f;
    }
    @Override
    protected int getLayoutMinSpans() {
        return 4;
    }
    @Override
    protected int getLayoutStyle() {
        return 0;
    }
    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final Class<?> getListActivityClass() {
        return RSSClassicContentActivity.class;
    }

    @Override
    protected final Intent getUpIntent() {
        // Builds the up intent for this same activity class.
        return FeedUtils.createIntent(this, Rss_1602439446_28f889ca20.class);
    }

    @Override protected boolean isParentReachable() {
        return parentHelper.isParentReachable(this, "material");
    }

    @Override
    protected final int getThemeResourceId() {
        return R.style.ActivityTheme_Rss_1602439446_28f889ca20;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Rss_1602439446_28f889ca20_activity_title);

        // Initialize swipe refresh layout
        refreshLayout = findViewById(R.id.swipe_container);
        // Only an existing view gets the listener. A pull calls refreshFeed(true), and
        // onFeedStopped hides the spinner once the base class reports that the feed stopped.
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public final void onRefresh() {
                    refreshFeed(true);
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.rss_list_options_menu, menu);
        // Inflation comes first, and the base class's return value then controls whether the menu
        // appears.
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * These overrides only delegate to the base class and add nothing.
     */
    @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }
    @Override public void onResume() {
        super.onResume();
    }
    @Override public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.rss_main);
    }
}
