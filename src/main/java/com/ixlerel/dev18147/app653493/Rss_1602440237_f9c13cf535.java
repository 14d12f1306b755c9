/*
 * Configures one RSS feed screen through the hooks of RSSActivityBase. The feed URL, title and
 * theme come from resources named for this class, while the link action, media support and grid
 * layout are fixed values. onCreate sets the toolbar title and ties the pull-to-refresh gesture to
 * refreshFeed. The feed start and stop callbacks turn that container's spinner on and off.
 */
package com.ixlerel.dev18147.app653493;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;

public class Rss_1602440237_f9c13cf535 extends RSSActivityBase {

    private static AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();

	private SwipeRefreshLayout swipeContainer;

	/**
	 * Read by both isMediaSupported and createAdapter. The adapter gets a copy when it is built,
	 * so changing this field later does not reach an existing adapter.
	 */
	private boolean mediaSupported = true;

    int linkAction = RSSActivityBase.LinkAction.OPEN_BROWSER;

    @Override
    protected final int getLinkAction() {
        return linkAction;
    }

	@Override
	protected final String getFeedUrl() {
        return getString(R.string.Rss_1602440237_f9c13cf535_rss_feed_url);
	}

    @Override
    protected final boolean isMediaSupported() {
        return mediaSupported;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new RssEntryAdapter(this, this, this, mediaSupported, "16:9");
    }

	@Override
	protected final String getAnalyticsType() {
		return "RSS";
	}

	@Override
	protected final String getAnalyticsTitle() {
        return getString(R.string.Rss_1602440237_f9c13cf535_activity_title);
	}

	@Override
	protected final void onFeedStopped() {
		// The field stays null until onCreate finds the view, and it stays null if the layout has
		// no swipe_container view; this check keeps both feed callbacks from throwing in that
		// case.
		if (swipeContainer != null) {
            swipeContainer.setRefreshing(false);
		}
	}

	@Override
	protected final void onFeedStarting() {
		if (swipeContainer != null) {
            swipeContainer.setRefreshing(true);
		}
	}

	/**
	 * Static, so the first call to getItemBindingUtils creates it and every later instance of this
	 * class reuses the same object.
	 */
	private static DefaultItemBindingUtils bindingUtils;

	@Override
	public ItemBindingUtils getItemBindingUtils() {
		if (bindingUtils == null) {
			bindingUtils = new DefaultItemBindingUtils();
		}
		return bindingUtils;
	}

    /**
     * Fixed grid settings: the column count and the portrait maximum and minimum span counts are
     * all 4, landscape allows up to 5, and the span size bounds are 180 and 0.
     */
    @Override
	protected int getLayoutColumns() {
		return 4;
	}

    @Override
    protected int getLayoutMaxSpansPortrait() {
        return 4;
    }

    @Override
    protected int getLayoutMaxSpansLandscape() {
        return 5;
    }

    @Override
	protected float getLayoutMinSpanSize() {
        return 180.0f;
	}

    @Override
    protected float getLayoutMaxSpanSize() {
        return 0.0f;
    }

	@Override
	protected boolean getLayoutMatchNaturalSpanSize() {
		return true;
	}

	@Override
	protected int getLayoutStyle() {
		return 0;
	}

    @Override
    protected int getLayoutMinSpans() {
        return 4;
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

    /**
     * Get the parent activities for "Up" navigation.
     *
     * @return Array of parent activity class names.
     */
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
		return FeedUtils.createIntent(this, Rss_1602440237_f9c13cf535.class);
	}

    @Override
	protected boolean isParentReachable() {
		return activityHelper.isParentReachable(this, "material");
	}

	@Override
	protected final int getThemeResourceId() {
		return R.style.ActivityTheme_Rss_1602440237_f9c13cf535;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This method sets no content view, so the swipe_container lookup below finds the view
        // only if the content view was set by the time super.onCreate returns.
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Rss_1602440237_f9c13cf535_activity_title);

        // Lookup the swipe container view
        swipeContainer = findViewById(R.id.swipe_container);
        if (swipeContainer != null) {
            // Setup refresh listener which triggers new data loading
            swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public final void onRefresh() {
                    // A pull already shows the spinner; setRefreshing(false) in onFeedStopped is
                    // what hides it again.
                    refreshFeed(true);
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.rss_list_options_menu, menu);
        // The items are inflated before the base class sees the menu, and its return value decides
        // whether the menu is shown.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.rss_main);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // This and the two overrides below only forward to super and keep no state of their own.
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

}
