/*
 * Backs a RecyclerView with a cursor: the item count follows its rows, and each view holder is
 * inflated from config's layout. Each bind moves the cursor to the row and asks createItem for a
 * ListItem, which binds itself through bindingUtils. swapCursor either dispatches the diff the
 * subclass computes or redraws everything.
 */
package com.ixlerel.dev18147.app653493;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Shows a cursor's rows as list items made by createItem. With diffEnabled, a new cursor updates
 * only the rows that changed.
 */
public abstract class CursorRecyclerAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    protected final ItemLayout config;
    protected final ItemLayout.Style itemStyle = new ItemLayout.Style();
    protected final ItemLayout.CardOptions cardOptions;
    protected final ItemLayout.TextOptions textOptions = new ItemLayout.TextOptions();
    protected boolean diffEnabled;
    /**
     * Set by AndromoRecyclerActivity before the adapter is attached, and passed unchanged to each
     * item's bind.
     */
    ItemBindingUtils bindingUtils;
    private Cursor cursor;

    /**
     * @param imageAspectRatio the shape of the items' images, as "width:height"
     */
    protected CursorRecyclerAdapter(ItemLayout config, String imageAspectRatio) {
        this.config = config;
        this.cardOptions = new ItemLayout.CardOptions(imageAspectRatio);
    }

    public abstract ListItem createItem(Context context, Cursor cursor, int position);

    protected abstract DiffUtil.DiffResult computeDiff(Cursor oldCursor, Cursor newCursor, int oldCount, int newCount);

    /** The cursor moved to the position, or null when there is no such row. */
    public final Cursor getCursorAt(int position) {
        // The one shared cursor is moved, so the returned object points at this row only until the
        // next move.
        if (cursor == null || !cursor.moveToPosition(position)) {
            return null;
        }
        return cursor;
    }

    public final void swapCursor(Cursor newCursor) {
        Cursor oldCursor = cursor;
        if (oldCursor == newCursor) {
            return;
        }
        cursor = newCursor;
        // A diff needs both cursors, and the old one must still be open because computeDiff reads
        // it; the counts are taken here, before the comparison. In every other case, such as the
        // first cursor after null, the whole list redraws.
        if (diffEnabled && oldCursor != null && newCursor != null && !oldCursor.isClosed()) {
            computeDiff(oldCursor, newCursor, oldCursor.getCount(), newCursor.getCount()).dispatchUpdatesTo(this);
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return cursor == null ? 0 : cursor.getCount();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(config.layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // createItem gets null for a missing row; if it returns null, bind is skipped and the
        // holder keeps its previous content.
        ListItem item = createItem(holder.itemView.getContext(), getCursorAt(position), position);
        if (item != null) {
            item.bind(holder, bindingUtils);
        }
    }
}
