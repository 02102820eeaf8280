package com.dorrivik.hylogistics.listener;

/**
 * Phone number tapped in a list row; the receiver dials the row's number.
 */
public interface OnCallListener {
    /**
     * position identifies the row; the receiver looks up its phone number.
     */
    void call(int position);
}
