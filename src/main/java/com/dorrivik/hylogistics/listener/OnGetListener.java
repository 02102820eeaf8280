package com.dorrivik.hylogistics.listener;

/**
 * Claim button of a gift row: the row position and the list type the adapter shows.
 */
public interface OnGetListener {
    /**
     * type lets one receiver tell which gift list reported the tap.
     */
    void onGet(int pos, String type);
}
