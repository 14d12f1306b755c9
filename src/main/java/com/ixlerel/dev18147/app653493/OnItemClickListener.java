/*
 * Callback for a tap on a list item, given the tapped view and its holder.
 */
package com.ixlerel.dev18147.app653493;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, ItemViewHolder holder);
}
