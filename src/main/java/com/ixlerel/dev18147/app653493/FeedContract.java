/*
 * Holds the content URIs of the RSS feed provider, grouped under BaseColumns-based classes for
 * channels and entries.
 */
package com.ixlerel.dev18147.app653493;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Defines the feed db contract.
 */
public final class FeedContract {

	/**
	 * RSS channel columns.
	 */
	public static final class ChannelColumns implements BaseColumns {
		/**
		 * Base URI for channel rows.
		 */
		public static final Uri channelsUri = Uri.parse("content://com.ixlerel.dev18147.app653493.provider.RSSFeed/channels");
	}

	/**
	 * RSS entry columns.
	 */
	public static final class EntryColumns implements BaseColumns {
		/**
		 * Both entry URIs use the same provider authority and differ only in their final path
		 * segment.
		 */
		public static final Uri entriesUri = Uri.parse("content://com.ixlerel.dev18147.app653493.provider.RSSFeed/entries");
		public static final Uri entriesListUri = Uri.parse("content://com.ixlerel.dev18147.app653493.provider.RSSFeed/entrieslist");
	}
}
