/*
 * Builds the screen's list once the base activity has set the content view: the grid is sized from
 * the subclass's getters, the adapter comes from createAdapter, a CursorRecyclerAdapter gets the
 * subclass's binding helper, and only then is the adapter attached. Later cursors arrive through
 * swapCursor, which passes them on only to a cursor-backed adapter.
 */
package com.ixlerel.dev18147.app653493;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

/**
 * A screen whose content is the grid in R.id.list: columns and spacing from its getters, items
 * from the adapter that createAdapter makes.
 */
public abstract class AndromoRecyclerActivity extends AndromoActivity {
    protected RecyclerView.Adapter adapter;

    protected abstract RecyclerView.Adapter createAdapter();

    public abstract ItemBindingUtils getItemBindingUtils();

    protected abstract int getLayoutColumns();

    protected abstract float getDecorationSize();

    protected abstract int getDecorationType();

    protected abstract boolean getHandleCustomWindowColor();

    protected abstract boolean getLayoutMatchNaturalSpanSize();

    protected abstract float getLayoutMaxSpanSize();

    protected abstract int getLayoutMaxSpansLandscape();

    protected abstract int getLayoutMaxSpansPortrait();

    protected abstract float getLayoutMinSpanSize();

    protected abstract int getLayoutMinSpans();

    protected abstract int getLayoutStyle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate has to run first, because it calls setContentView, and R.id.list can only
        // be found after that.
        super.onCreate(savedInstanceState);
        RecyclerView list = findViewById(R.id.list);
        list.setColumns(getLayoutColumns());
        // The decoration size is scaled by the screen density and rounded to whole pixels, e.g. 8
        // at density 2.0 gives 16 and 1.5 at density 1.5 gives 2.
        list.setSpacing(Math.round(getDecorationSize() * getResources().getDisplayMetrics().density));
        adapter = createAdapter();
        // bindingUtils is set before setAdapter because each bind reads it; an adapter of another
        // type gets no helper.
        if (adapter instanceof CursorRecyclerAdapter) {
            ((CursorRecyclerAdapter) adapter).bindingUtils = getItemBindingUtils();
        }
        list.setAdapter(adapter);
    }

    public void swapCursor(Cursor cursor) {
        // Any other adapter ignores the cursor, so it is neither shown nor closed here.
        if (adapter instanceof CursorRecyclerAdapter) {
            ((CursorRecyclerAdapter) adapter).swapCursor(cursor);
        }
    }
}
