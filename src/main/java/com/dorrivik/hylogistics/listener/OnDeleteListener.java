package com.dorrivik.hylogistics.listener;

/**
 * Delete control of a list row, reported with the row position.
 */
public interface OnDeleteListener {
    /**
     * The receiver decides what deleting the row at position means.
     */
    void onDeleteListener(int position);
}
