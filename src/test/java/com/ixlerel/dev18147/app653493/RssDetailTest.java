/*
 * Tests the entry detail screen against feeds served by FeedServer on localhost. Each test opens
 * the first feed screen, runs the service it started, taps the second entry and builds the detail
 * activity from the intent the tap started. The tests then check the pager's page and swipe,
 * sharing and the home button, and in-app link display with refresh.
 */
package com.ixlerel.dev18147.app653493;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import feedserver.FeedServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RssDetailTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The feed server must be running before any screen starts its service.
        FeedServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** Opens the pager as a tap on the feed screen's second entry does with the link action. */
    private RSSClassicContentActivity openSecondEntry(int linkAction) {
        Rss_1602439151_a207f8b197 list = Robolectric.buildActivity(Rss_1602439151_a207f8b197.class).setup().get();
        RssScreenTest.runStartedService(app);
        // The link action is set after the feed loads and before the tap, which is what acts on
        // it.
        list.linkAction = linkAction;
        RssScreenTest.item(list, 1).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(RSSClassicContentActivity.class, detail).setup().get();
    }

    private static String shown(RSSClassicContentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void pagerShowsTheTappedEntryAndSwipesToTheNext() {
        // OPEN_DETAIL makes the tap open the pager with the entry in text views.
        RSSClassicContentActivity activity = openSecondEntry(RSSActivityBase.LinkAction.OPEN_DETAIL);
        assertEquals("Harbour News", activity.getTitle().toString());
        assertEquals("Ferry timetable changes", shown(activity, R.id.title));
        assertFalse(shown(activity, R.id.date).isEmpty());
        assertTrue(shown(activity, R.id.content).contains("extra evening crossing"));

        final int[] selected = {-1};
        ViewPager pager = activity.viewPager;
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrollStateChanged(int state) { }
            @Override public void onPageScrolled(int position, float offset) { }
            @Override public void onPageSelected(int position) {
                selected[0] = position;
            }
        });
        long now = SystemClock.uptimeMillis();
        // A press at x 600 released at x 100 is a leftward fling across the pager, moving it from
        // the tapped entry at position 1 to position 2.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 600, 300, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 300, 0));
        assertEquals(2, selected[0]);
        assertEquals("Fish market moves", shown(activity, R.id.title));
    }

    @Test
    public void shareSendsTheShownEntryAndHomeGoesUp() {
        RSSClassicContentActivity activity = openSecondEntry(RSSActivityBase.LinkAction.OPEN_DETAIL);
        assertTrue(shadowOf(activity).clickMenuItem(R.id.share));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the entry's title, a colon and its link.
        assertEquals("Ferry timetable changes: http://localhost:8765/site/ferry.html", share.getStringExtra(Intent.EXTRA_TEXT));

        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        Intent up = shadowOf(activity).getNextStartedActivity();
        assertEquals(Rss_1602439151_a207f8b197.class.getName(), up.getComponent().getClassName());

        // A copy of the launch intent without its UP_INTENT extra tests the other home path:
        // nothing is started and the screen only finishes.
        Intent noUpIntent = new Intent(activity.getIntent());
        noUpIntent.removeExtra("UP_INTENT");
        RSSClassicContentActivity opened = Robolectric.buildActivity(RSSClassicContentActivity.class, noUpIntent).setup().get();
        assertTrue(shadowOf(opened).clickMenuItem(android.R.id.home));
        assertNull(shadowOf(opened).getNextStartedActivity());
        assertTrue(opened.isFinishing());
    }

    @Test
    public void inAppLinkShowsThePageAndRefreshReloadsIt() {
        RSSClassicContentActivity activity = openSecondEntry(RSSActivityBase.LinkAction.OPEN_IN_APP);
        WebView web = activity.findViewById(R.id.web_content);
        assertEquals(View.VISIBLE, web.getVisibility());
        // The tapped entry's link loads in the web view instead of the text views.
        assertEquals("http://localhost:8765/site/ferry.html", shadowOf(web).getLastLoadedUrl());

        Menu menu = shadowOf(activity).getOptionsMenu();
        assertNotNull(menu.findItem(R.id.refresh));
        shadowOf(activity).clickMenuItem(R.id.refresh);
        assertEquals(1, shadowOf(web).getReloadInvocations());

        ContentValues noLink = new ContentValues();
        noLink.putNull("link");
        // Clears every entry's link; once the change settles and the menu is rebuilt, the refresh
        // item must be gone, since the entry has no link left to load.
        app.getContentResolver().update(FeedContract.EntryColumns.entriesUri, noLink, null, null);
        RssScreenTest.idle();
        // invalidateOptionsMenu forces the menu to be built again from the updated entry.
        activity.invalidateOptionsMenu();
        assertNull(shadowOf(activity).getOptionsMenu().findItem(R.id.refresh));
    }
}
