package com.ixlerel.dev18147.app653493;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sets up analytics when the app starts.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AnalyticsTracker.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }
}
