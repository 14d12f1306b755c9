/*
 * Reacts to a Boolean preference toggle by logging an analytics event for the new state and, when
 * AnalyticsTracker holds an analytics instance, turning that instance's collection on or off to
 * match. The change is accepted on every path that does not throw.
 */
package com.ixlerel.dev18147.app653493;

import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

final class AnalyticsPreferenceListener
	implements Preference.OnPreferenceChangeListener {
	final PreferenceFragmentCompat fragment;

	AnalyticsPreferenceListener(PreferenceFragmentCompat preferenceFragment) {
		fragment = preferenceFragment;
	}

	@Override
	public final boolean onPreferenceChange(Object newValue) {
		Boolean value = (Boolean) newValue;
		boolean disabled = !value;
		AnalyticsTracker.trackEvent("Analytics", disabled ? "Disabled in Prefs" : "Enabled in Prefs");
		// With no instance, only the event is logged, and returning true still lets the preference
		// store the new value.
		if (AnalyticsTracker.firebaseAnalytics != null) {
			FirebaseAnalytics analytics = AnalyticsTracker.firebaseAnalytics;
			boolean enabled = !disabled;
			// Switch analytics collection to follow the preference
			if (analytics.useMeasurementSwitch) {
				analytics.collection.setMeasurementEnabled(enabled);
			} else {
				analytics.service.getCollection().setEnabled(enabled);
			}
		}
		return true;
	}
}
