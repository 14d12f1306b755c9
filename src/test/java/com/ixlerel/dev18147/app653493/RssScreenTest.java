/*
 * Tests the feed screens end to end against FeedServer. The cases are: each screen's service loads
 * its feed into the grid; reopening within five minutes starts no new load; a resumed screen
 * refreshes its own feed; the refresh item and pull-to-refresh show progress until the load is
 * processed; a summary equal to the title is hidden; and a tap opens or fails to open the link
 * while a long press shares it. RssDetailTest also uses the static helpers here.
 */
package com.ixlerel.dev18147.app653493;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.firebase.analytics.FirebaseAnalytics;

import feedserver.FeedServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode lets decoded bitmaps hold real pixels, which the thumbnail colour check
 * reads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RssScreenTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        FeedServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    static void idle() {
        // Runs every task queued on the main looper, so posted updates and delivered broadcasts
        // take effect before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the service as the last start asked, and lets its broadcasts arrive. */
    static void runStartedService(Application app) {
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull("no service started", started);
        // The service runs synchronously on the test thread: create, handle the one intent,
        // destroy.
        Robolectric.buildIntentService(RssService.class, started).create().handleIntent().destroy();
        // Idling afterwards delivers the broadcasts the service sent and the list updates they
        // cause.
        idle();
    }

    private Rss_1602439151_a207f8b197 openLoadedScreen() {
        Rss_1602439151_a207f8b197 activity = Robolectric.buildActivity(Rss_1602439151_a207f8b197.class).setup().get();
        runStartedService(app);
        return activity;
    }

    /** The grid's item at the position, laid out as on a phone. */
    static View item(Activity activity, int position) {
        // The list container's first child is the grid itself.
        ViewGroup grid = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.list)).getChildAt(0);
        // Measuring and laying out at a phone's 1080 by 1920 gives getChildAt laid-out children to
        // return.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid.getChildAt(position);
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void eachScreenLoadsItsFeedIntoTheGrid() throws Exception {
        FirebaseAnalytics analytics = new FirebaseAnalytics(false);
        AnalyticsTracker.firebaseAnalytics = analytics;
        @SuppressWarnings("unchecked") Class<? extends RSSActivityBase>[] screens = new Class[] {Rss_1602439151_a207f8b197.class, Rss_1602439446_28f889ca20.class, Rss_1602439536_a9a7180ea7.class,
                Rss_1602439629_f0e1b1b3c5.class, Rss_1602440102_b279a39ea9.class, Rss_1602440237_f9c13cf535.class, Rss_1602440423_323cbf6328.class};
        Activity activity = null;
        // Screens are opened from last to first, so the one left in activity is the first class,
        // whose entries the checks below read.
        for (int i = screens.length - 1; i >= 0; i--) {
            RSSActivityBase screen = Robolectric.buildActivity(screens[i]).setup().get();
            // peek reads the start request without removing it, leaving it for runStartedService
            // to run.
            Intent started = shadowOf(app).peekNextStartedService();
            assertEquals(screen.getFeedUrl(), started.getStringExtra("URL"));
            runStartedService(app);
            assertTrue(screen.adapter.getItemCount() > 0);
            activity = screen;
        }

        View first = item(activity, 0);
        assertEquals("Lighthouse open day", text(first, R.id.title));
        assertEquals("Tours every hour from ten.", text(first, R.id.summary));
        assertFalse(text(first, R.id.date).isEmpty());
        assertEquals("Fish market moves", text(item(activity, 2), R.id.title));

        ImageView thumb = first.findViewById(R.id.thumb);
        // Glide loads off the main thread, so the loop waits up to 100 rounds of 50 ms, idling
        // each time and fetching the item again in case the grid rebound it.
        for (int i = 0; i < 100 && !(thumb.getDrawable() instanceof GlideBitmapDrawable); i++) {
            Thread.sleep(50);
            idle();
            thumb = item(activity, 0).findViewById(R.id.thumb);
        }
        // the sample thumbnail's green (0x2E7D32, stored as RGB 565), not the orange icon
        int pixel = ((GlideBitmapDrawable) thumb.getDrawable()).getBitmap().getPixel(1, 1);
        assertTrue(Color.green(pixel) > 0x70 && Color.red(pixel) < 0x40);

        // The first event logged comes from the first screen opened, which is the last class in
        // the array.
        assertEquals("RSS", analytics.events.get(0));
        assertEquals("Library Board", analytics.eventParams.get(0).getString("action"));
        // The static tracker is cleared so later tests do not log into this instance.
        AnalyticsTracker.firebaseAnalytics = null;
    }

    @Test
    public void reopeningWithinFiveMinutesStartsNoService() {
        openLoadedScreen();
        // Opening the same screen again right after a load must start no service.
        Robolectric.buildActivity(Rss_1602439151_a207f8b197.class).setup();
        assertNull(shadowOf(app).getNextStartedService());

        android.content.ContentValues sixMinutesAgo = new android.content.ContentValues();
        // Moving the channels' last update six minutes back puts it past the five-minute window,
        // so the next opening must start a load.
        sixMinutesAgo.put("last_update", DateFormatter.format(new java.util.Date(System.currentTimeMillis() - 6 * 60 * 1000)));
        app.getContentResolver().update(FeedContract.ChannelColumns.channelsUri, sixMinutesAgo, null, null);
        Robolectric.buildActivity(Rss_1602439151_a207f8b197.class).setup();
        assertNotNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void screenResumedAfterAnotherRefreshesItsOwnFeed() {
        org.robolectric.android.controller.ActivityController<Rss_1602439151_a207f8b197> first = Robolectric.buildActivity(Rss_1602439151_a207f8b197.class).setup();
        runStartedService(app);
        Robolectric.buildActivity(Rss_1602439446_28f889ca20.class).setup();
        runStartedService(app);
        // After the second screen has loaded, pausing and resuming the first must make its refresh
        // ask for its own feed URL, not the one loaded last.
        first.pause().resume();
        first.get().onOptionsItemSelected(shadowOf(first.get()).getOptionsMenu().findItem(R.id.refresh));
        assertEquals(first.get().getFeedUrl(), shadowOf(app).getNextStartedService().getStringExtra("URL"));
    }

    @Test
    public void refreshItemAndPullReloadTheFeedWithProgressUntilProcessed() {
        Rss_1602439151_a207f8b197 activity = openLoadedScreen();
        // Deleting every entry empties the adapter, so the count of 3 later can only come from the
        // refreshed load.
        app.getContentResolver().delete(FeedContract.EntryColumns.entriesUri, null, null);
        idle();
        assertEquals(0, activity.adapter.getItemCount());

        MenuItem refresh = shadowOf(activity).getOptionsMenu().findItem(R.id.refresh);
        activity.onOptionsItemSelected(refresh);
        // The test sends the starting broadcast itself, carrying this screen's feed URL, because
        // the service has not run yet; it makes the refresh item show its progress action view.
        app.sendBroadcast(new Intent("com.ixlerel.dev18147.app653493.intent.action.FEED_STARTING")
                .addCategory(Intent.CATEGORY_DEFAULT).putExtra("URL", activity.getFeedUrl()));
        idle();
        assertNotNull(refresh.getActionView());
        runStartedService(app);
        assertNull(refresh.getActionView());
        assertEquals(3, activity.adapter.getItemCount());

        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_container);
        long now = SystemClock.uptimeMillis();
        // A press near the top dragged 390 pixels down is a pull that starts refreshing.
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        assertTrue(swipe.isRefreshing());
        runStartedService(app);
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void summaryThatRepeatsTheTitleIsNotShown() {
        Activity activity = openLoadedScreen();
        android.content.ContentValues repeat = new android.content.ContentValues();
        repeat.put("summary", "Lighthouse open day");
        app.getContentResolver().update(FeedContract.EntryColumns.entriesUri, repeat, "title = ?", new String[] {"Lighthouse open day"});
        idle();
        View first = item(activity, 0);
        assertEquals("Lighthouse open day", text(first, R.id.title));
        // A summary that repeats the title is hidden with GONE, so it takes no space.
        assertEquals(View.GONE, first.findViewById(R.id.summary).getVisibility());
    }

    @Test
    public void tapOpensTheLinkAndLongPressSharesIt() {
        Activity activity = openLoadedScreen();
        item(activity, 0).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://localhost:8765/site/lighthouse.html", view.getDataString());

        // With activity checking on, Robolectric throws ActivityNotFoundException when no activity
        // matches the intent, so the tap must show the load error toast.
        shadowOf(app).checkActivities(true);
        item(activity, 0).performClick();
        idle();
        assertEquals(app.getString(R.string.error_loading_url), ShadowToast.getTextOfLatestToast());
        // Turned off again so the long press below can start its chooser.
        shadowOf(app).checkActivities(false);

        item(activity, 1).performLongClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent is wrapped in a chooser; its text is the title, a colon and the link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Ferry timetable changes: http://localhost:8765/site/ferry.html", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
