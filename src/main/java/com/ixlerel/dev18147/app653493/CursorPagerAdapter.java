/*
 * Turns a cursor into pager pages: the page count follows the row count. For each page the pager
 * asks for, the cursor is moved to that row, getFragment builds a fragment from it, and the
 * fragment is added to the container. Later the fragment is removed by destroyItem.
 */
package com.ixlerel.dev18147.app653493;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

/**
 * One page per cursor row, each a fragment that getFragment makes from the row.
 */
public abstract class CursorPagerAdapter extends PagerAdapter {
    protected final Context context;
    private final FragmentManager fragmentManager;
    /**
     * Null until swapCursor is called; getCount then reports 0, so the pager asks for no page.
     */
    private Cursor cursor;

    public CursorPagerAdapter(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getFragment(Cursor cursor);

    public Cursor getCursor() {
        return cursor;
    }

    public void swapCursor(Cursor newCursor) {
        // The same cursor again skips the notification; the previous cursor is replaced, not
        // closed.
        if (cursor != newCursor) {
            cursor = newCursor;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return cursor == null ? 0 : cursor.getCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        cursor.moveToPosition(position);
        Fragment fragment = getFragment(cursor);
        fragmentManager.add(container.getId(), fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object page) {
        fragmentManager.remove((Fragment) page);
    }
}
