/*
 * Lets DiffUtil compare two cursors row by row: the sizes are the counts given at construction, a
 * row's identity is its link column, and its content is four columns. Columns are compared as
 * strings, and two nulls count as equal.
 */
package com.ixlerel.dev18147.app653493;

import android.database.Cursor;
import android.support.v7.util.DiffUtil;
import android.text.TextUtils;

/**
 * Compares two cursors of feed entries: the same link is the same entry, and it changed when its
 * title, summary, date or thumbnail did.
 */
public final class EntryDiffCallback extends DiffUtil.Callback {
    private static final String[] CONTENT_COLUMNS = {"title", "summary", "pubdate", "thumb"};
    private final Cursor oldCursor;
    private final Cursor newCursor;
    private final int oldCount;
    private final int newCount;

    public EntryDiffCallback(Cursor oldCursor, Cursor newCursor, int oldCount, int newCount) {
        this.oldCursor = oldCursor;
        this.newCursor = newCursor;
        this.oldCount = oldCount;
        this.newCount = newCount;
    }

    @Override
    public int getOldListSize() {
        return oldCount;
    }

    @Override
    public int getNewListSize() {
        return newCount;
    }

    /**
     * Both cursors are moved on each check, so nothing else should use them while the diff runs;
     * getColumnIndexOrThrow fails if either projection lacks the column.
     */
    private boolean sameValue(String column, int oldPosition, int newPosition) {
        oldCursor.moveToPosition(oldPosition);
        newCursor.moveToPosition(newPosition);
        return TextUtils.equals(oldCursor.getString(oldCursor.getColumnIndexOrThrow(column)),
                newCursor.getString(newCursor.getColumnIndexOrThrow(column)));
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        return sameValue("link", oldPosition, newPosition);
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        // Stops at the first differing column, so a changed title alone marks the row for
        // rebinding.
        for (String column : CONTENT_COLUMNS) {
            if (!sameValue(column, oldPosition, newPosition)) {
                return false;
            }
        }
        return true;
    }
}
