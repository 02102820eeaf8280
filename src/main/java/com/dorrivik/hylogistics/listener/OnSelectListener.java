package com.dorrivik.hylogistics.listener;

/**
 * Option picked in a grid inside a row: pos is the row, position the option in its grid.
 */
public interface OnSelectListener {
    /**
     * Two indexes: pos picks the row, position the option in that row's grid.
     */
    void onSelect(int pos, int position);
}
