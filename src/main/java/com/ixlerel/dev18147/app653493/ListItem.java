package com.ixlerel.dev18147.app653493;

/**
 * One row of a list, shown through a view holder.
 */
public interface ListItem {
    void bind(ItemViewHolder holder, ItemBindingUtils binding);
}
