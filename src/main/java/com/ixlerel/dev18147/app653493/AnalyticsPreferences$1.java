package com.ixlerel.dev18147.app653493;

import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

final class AnalyticsPreferences$1
	implements Preference.OnPreferenceChangeListener {
	final PreferenceFragmentCompat fragment;

	AnalyticsPreferences$1(PreferenceFragmentCompat preferenceFragment) {
		fragment = preferenceFragment;
	}

	@Override
	public final boolean onPreferenceChange(Object paramObject) {
		// The new value must be a Boolean; a null throws NullPointerException when unboxed below.
		Boolean value = (Boolean) paramObject;
		boolean disabled = !value;
		value.booleanValue();
		fragment.getActivity();
		// The event is tracked before the collection setting changes.
		AnalyticsTracker.trackEvent("Analytics", disabled ? "Disabled in Prefs" : "Enabled in Prefs");
		// Without a FirebaseAnalytics instance, only the event is tracked.
		if (AnalyticsTracker.firebaseAnalytics != null) {
			FirebaseAnalytics analytics = AnalyticsTracker.firebaseAnalytics;
			boolean enabled;
			if (!disabled) {
				enabled = true;
			} else {
				enabled = false;
			}
			// Switch analytics collection to follow the preference
			if (analytics.c) {
				analytics.b.setMeasurementEnabled(enabled);
			} else {
				analytics.a.d().a(enabled);
			}
		}
		return true;
	}
}
