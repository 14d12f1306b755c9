package android.support.v4.content;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the support library's CursorLoader: queries the URI and queries again
 * whenever its data changes, closing the cursor it replaced.
 */
public class CursorLoader extends Loader<Cursor> {
    private final Uri uri;
    private final String[] projection;
    private final String selection;
    private final String[] selectionArgs;
    private Cursor cursor;
    private final ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            onStartLoading();
        }
    };
    private boolean observing;

    public CursorLoader(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs) {
        super(context);
        this.uri = uri;
        this.projection = projection;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
    }

    @Override
    protected void onStartLoading() {
        if (!observing) {
            context.getContentResolver().registerContentObserver(uri, true, observer);
            observing = true;
        }
        Cursor old = cursor;
        // Queries on the calling thread with no sort order, unlike the support library's
        // CursorLoader, which queries on a background thread and takes a sortOrder argument.
        cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
        deliverResult(cursor);
        if (old != null && old != cursor) {
            old.close();
        }
    }

    @Override
    protected void onReset() {
        context.getContentResolver().unregisterContentObserver(observer);
        observing = false;
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
    }
}
