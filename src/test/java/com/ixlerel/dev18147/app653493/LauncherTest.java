/*
 * Drives the launcher through Robolectric. It checks the list's eight titles, that a tap opens the
 * first feed screen and that this screen's home button returns to the launcher. It also checks
 * that the analytics switch reached from the launcher's menu stops and resumes events and keeps
 * its state across a recreate.
 */
package com.ixlerel.dev18147.app653493;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.Switch;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Test
    public void listsTheEightScreensAndUpComesBack() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = launcher.getListView();
        assertEquals(8, list.getAdapter().getCount());
        assertEquals("Harbour News", list.getAdapter().getItem(0));
        assertEquals("Harbour Website", list.getAdapter().getItem(7));

        shadowOf(list).performItemClick(0);
        // Robolectric records started activities instead of launching them, so the intent is read
        // back and the screen is built from it by hand.
        Intent opened = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Rss_1602439151_a207f8b197.class.getName(), opened.getComponent().getClassName());

        Rss_1602439151_a207f8b197 screen = Robolectric.buildActivity(Rss_1602439151_a207f8b197.class, opened).setup().get();
        assertTrue((screen.getActionBar().getDisplayOptions() & android.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // Home must start the launcher and also finish the feed screen.
        assertTrue(shadowOf(screen).clickMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void analyticsSwitchStopsAndResumesEvents() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shadowOf(launcher).clickMenuItem(R.id.settings));
        Intent settings = shadowOf(launcher).getNextStartedActivity();
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class, settings).setup();
        Switch analyticsSwitch = findSwitch(controller.get().findViewById(android.R.id.content));
        assertTrue(analyticsSwitch.isChecked());

        // Reads the tracker's current instance, whose recorded events the checks below count.
        FirebaseAnalytics analytics = AnalyticsTracker.firebaseAnalytics;
        analyticsSwitch.setChecked(false);
        // The size is taken after the switch goes off, so any event logged by the change itself is
        // not counted; only "lost" must add nothing.
        int before = analytics.events.size();
        AnalyticsTracker.trackEvent("RSS", "lost");
        assertEquals(before, analytics.events.size());

        // A recreate rebuilds the preference from stored state, so the switch must still be off.
        controller.recreate();
        analyticsSwitch = findSwitch(controller.get().findViewById(android.R.id.content));
        assertFalse(analyticsSwitch.isChecked());
        analyticsSwitch.setChecked(true);
        AnalyticsTracker.trackEvent("RSS", "kept");
        assertEquals("kept", analytics.eventParams.get(analytics.eventParams.size() - 1).getString("action"));
    }

    /**
     * Depth-first search of the view tree for the first Switch; returns null when there is none,
     * which would make the callers fail with a NullPointerException.
     */
    private static Switch findSwitch(android.view.View view) {
        if (view instanceof Switch) {
            return (Switch) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Switch found = findSwitch(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
