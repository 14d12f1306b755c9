package com.ixlerel.dev18147.app653493;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sends the app's events to Firebase Analytics once an instance is set.
 */
public final class AnalyticsTracker {
    public static FirebaseAnalytics firebaseAnalytics;

    /**
     * Logs an event named after the category, with the action as its "action" parameter.
     */
    public static void trackEvent(String category, String action) {
        if (firebaseAnalytics != null) {
            Bundle params = new Bundle();
            params.putString("action", action);
            firebaseAnalytics.logEvent(category, params);
        }
    }
}
