package com.ixlerel.dev18147.app653493;

/**
 * Has no members; the change listener is AnalyticsPreferenceListener.
 */
final class AnalyticsPreferences {
}
