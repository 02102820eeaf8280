package com.dorrivik.hylogistics.listener;

/**
 * Tap on a list row, reported with the row position.
 */
public interface OnItemClick {
    /**
     * position is the tapped row within the list that reports it.
     */
    void onItemClick(int position);
}
