/*
 * Pages through a channel's feed entries, one RSSContentFragment per cursor row, and shows each
 * item's title, link, chosen content text and publish date relative to now. RSSContentActivity
 * reads the intent extras and runs the entries loader; this class supplies the pager view, its
 * adapter, the layout and the menu choice.
 */
package com.ixlerel.dev18147.app653493;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import java.util.Date;

public class RSSClassicContentActivity extends RSSContentActivity {
    public final class ClassicPagerAdapter extends CursorPagerAdapter {

        public ClassicPagerAdapter(Context c, FragmentManager fm) {
            super(c, fm);
        }

        /**
         * Builds a page from the row the adapter has positioned. dateStr stays empty when pubdate
         * is missing or cannot be parsed; otherwise it is formatted relative to the current time.
         */
        @Override
        public final Fragment getFragment(Cursor cursor) {
            String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
            String link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
            String content = getContentText(cursor);
            String dateStr = "";

            String date = cursor.getString(cursor.getColumnIndexOrThrow("pubdate"));
            if (date != null && !date.equals("")) {
                Date dt = DateFormatter.parse(date);
                Date today = new Date();
                if (dt != null) {
                    dateStr = DateFormatter.formatRelative(dt, today);
                }
            }

            // openLinkInApp comes from the OPEN_LINK_IN_APP extra read in the base class.
            return RSSContentFragment.newInstance(title, link, content, dateStr, openLinkInApp);
        }
    }

    @Override
    protected final int getMenuResId() {
        // Picks the menu with refresh only when links open in the app and the current item has a
        // non-empty link. Before the cursor loads, or when the item has no link, the no-refresh
        // menu is used.
        Cursor c = pagerAdapter.getCursor();

        String link = "";
        if (c != null && viewPager != null) {
            // Moves the shared cursor to the page now shown, so the link checked belongs to the
            // visible item.
            c.moveToPosition(viewPager.getCurrentItem());
            link = c.getString(c.getColumnIndexOrThrow("link"));
        }

        return ((openLinkInApp && link != null && !link.equals(""))) ? R.menu.rss_content_options_menu : R.menu.rss_content_options_menu_no_refresh;
    }

    @Override
    protected final ViewPager createPager() {
        // The pager in rss_details_main must be a WebViewPager, or this cast throws.
        return (WebViewPager) findViewById(R.id.pager);
    }

    @Override
    protected final CursorPagerAdapter createPagerAdapter() {
        return new ClassicPagerAdapter(this, getSupportFragmentManager());
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "RSS Content";
    }

    @Override
    public String[] getParentClassNamesArray() {
        return new String[] {};
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    protected boolean isParentReachable() {
        return true;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.rss_details_main);
    }
}
