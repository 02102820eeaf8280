package com.dorrivik.hylogistics.listener;

/**
 * Edit control of a list row, reported with the row position.
 */
public interface OnEditListener {
    /**
     * The receiver opens editing for the row at position.
     */
    void onEditListener(int position);
}
