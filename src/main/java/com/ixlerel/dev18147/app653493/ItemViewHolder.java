/*
 * Holds the title, summary, date and thumbnail views of one list item, looked up once when the
 * holder is made so that binding does not search the layout again.
 */
package com.ixlerel.dev18147.app653493;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one list item.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
    final TextView title;
    final TextView summary;
    final TextView date;
    final ImageView thumb;

    /**
     * findViewById returns null for an id the inflated layout lacks, so a layout without one of
     * these views leaves that field null.
     */
    public ItemViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.title);
        summary = itemView.findViewById(R.id.summary);
        date = itemView.findViewById(R.id.date);
        thumb = itemView.findViewById(R.id.thumb);
    }
}
