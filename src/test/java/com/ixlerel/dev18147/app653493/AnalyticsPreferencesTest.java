/*
 * Checks that turning the analytics preference off logs one "Analytics" event with action
 * "Disabled in Prefs" and then drops tracked events, and that turning it back on lets them
 * through. Both paths that the FirebaseAnalytics constructor flag selects are covered.
 */
package com.ixlerel.dev18147.app653493;

import static org.junit.Assert.assertEquals;

import android.support.v7.preference.PreferenceFragmentCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsPreferencesTest {
    @After
    public void tearDown() {
        // The tracker's instance is static, so each test clears it to keep it from reaching the
        // next.
        AnalyticsTracker.firebaseAnalytics = null;
    }

    private static void toggleOffThenOn(boolean measurementPath) {
        FirebaseAnalytics analytics = new FirebaseAnalytics(measurementPath);
        AnalyticsTracker.firebaseAnalytics = analytics;
        AnalyticsPreferenceListener listener = new AnalyticsPreferenceListener(new PreferenceFragmentCompat() { });

        listener.onPreferenceChange(Boolean.FALSE);
        AnalyticsTracker.trackEvent("RSS", "lost");
        listener.onPreferenceChange(Boolean.TRUE);
        AnalyticsTracker.trackEvent("RSS", "kept");

        // Only two events are expected, the disable notice and "kept"; "lost", tracked while off,
        // never reaches the list.
        assertEquals(Arrays.asList("Analytics", "RSS"), analytics.events);
        assertEquals("Disabled in Prefs", analytics.eventParams.get(0).getString("action"));
        assertEquals("kept", analytics.eventParams.get(1).getString("action"));
    }

    @Test
    public void switchingOffStopsEventsAndOnLetsThemThrough() {
        toggleOffThenOn(false);
    }

    @Test
    public void measurementSwitchPathWorksTheSame() {
        toggleOffThenOn(true);
    }
}
