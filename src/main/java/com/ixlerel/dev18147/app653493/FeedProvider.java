/*
 * Serves two SQLite tables through a content provider: each URI is matched to a code, each code
 * maps to a table, and query, insert, update and delete run directly on that table. Queries
 * register the request URI for notification, so cursors loaded through it refresh after writes
 * through the same URI. A channel insert first looks up the link and returns the existing row
 * instead of adding a second one.
 */
package com.ixlerel.dev18147.app653493;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The feed store behind FeedContract's URIs: channels and their entries in SQLite. Every change
 * notifies the observers of the URI it was made through.
 */
public class FeedProvider extends ContentProvider {
    private static final String AUTHORITY = "com.ixlerel.dev18147.app653493.provider.RSSFeed";
    private static final int CHANNELS = 1;
    private static final int CHANNEL_ID = 2;
    private static final int ENTRIES = 3;
    private static final int ENTRIES_LIST = 4;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "channels", CHANNELS);
        // # matches only a numeric segment, so channels/5 is CHANNEL_ID, while channels/abc
        // matches nothing and table throws.
        MATCHER.addURI(AUTHORITY, "channels/#", CHANNEL_ID);
        MATCHER.addURI(AUTHORITY, "entries", ENTRIES);
        // entrieslist reads and writes the same table as entries; the two differ only in the URI
        // used for notification.
        MATCHER.addURI(AUTHORITY, "entrieslist", ENTRIES_LIST);
    }

    static final class Database extends SQLiteOpenHelper {
        Database(Context context) {
            super(context, "rssfeed.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // link is UNIQUE among channels, and insert also checks it before inserting.
            db.execSQL("CREATE TABLE channels (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, link TEXT UNIQUE, last_update TEXT)");
            // entries has no unique key; FeedWriter's lookup by channel_id and link is what keeps
            // one row per link.
            db.execSQL("CREATE TABLE entries (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER, title TEXT, summary TEXT, description TEXT, content TEXT, link TEXT, media_link TEXT, pubdate TEXT, _data TEXT, thumb TEXT, last_update TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private Database database;

    @Override
    public boolean onCreate() {
        database = new Database(getContext());
        return true;
    }

    private static String table(Uri uri) {
        switch (MATCHER.match(uri)) {
            case CHANNELS:
            case CHANNEL_ID:
                return "channels";
            case ENTRIES:
            case ENTRIES_LIST:
                return "entries";
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    private void notifyChange(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table = table(uri);
        // For channels/<id>, the caller's selection and arguments are replaced by the id from the
        // path.
        if (MATCHER.match(uri) == CHANNEL_ID) {
            selection = "_id=?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
        }
        if (sortOrder == null && table.equals("entries")) {
            // Newest first by the stored date text, which sorts like time; empty dates sort last,
            // and rows with equal dates fall back to _id.
            sortOrder = "pubdate DESC, _id";
        }
        Cursor cursor = database.getReadableDatabase().query(table, projection, selection, selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /**
     * A channel whose link is stored already is not added again: its own URI comes back and its
     * last_update stays.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = table(uri);
        SQLiteDatabase db = database.getWritableDatabase();
        if (table.equals("channels")) {
            Cursor existing = db.query("channels", new String[] {"_id"}, "link=?", new String[] {values.getAsString("link")}, null, null, null);
            try {
                if (existing.moveToFirst()) {
                    // Returns before notifying: nothing changed, so observers are not told.
                    return ContentUris.withAppendedId(uri, existing.getLong(0));
                }
            } finally {
                existing.close();
            }
        }
        // db.insert returns -1 when the row is not added, so the returned URI then ends in -1 and
        // observers are still notified.
        long id = db.insert(table, null, values);
        notifyChange(uri);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Observers are notified even when no row matched.
        int count = database.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
        notifyChange(uri);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = database.getWritableDatabase().delete(table(uri), selection, selectionArgs);
        notifyChange(uri);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
