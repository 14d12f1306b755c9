/*
 * Settings screen holding a single analytics switch, stored under "analytics_enabled" and on by
 * default; each change goes to AnalyticsPreferenceListener.
 */
package com.ixlerel.dev18147.app653493;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.SwitchPreferenceCompat;

/**
 * The settings screen: the analytics switch, whose changes AnalyticsPreferenceListener carries out.
 */
public class SettingsActivity extends Activity {
    public static class SettingsFragment extends PreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            SwitchPreferenceCompat analytics = new SwitchPreferenceCompat("analytics_enabled", getString(R.string.analytics_preference), true);
            analytics.setOnPreferenceChangeListener(new AnalyticsPreferenceListener(this));
            addPreference(analytics);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.settings);
        // Only on first creation: after a recreate the fragment manager restores the fragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
        }
    }
}
