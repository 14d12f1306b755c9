package com.ixlerel.dev18147.app653493;

public interface OnItemLongClickListener {
    /** Returns whether the long click was handled. */
    boolean onItemLongClick(ItemViewHolder holder);
}
