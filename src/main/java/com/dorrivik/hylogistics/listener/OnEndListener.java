package com.dorrivik.hylogistics.listener;

/**
 * A row's bidding countdown finished: status 1 when the start was reached, 2 when the end was.
 */
public interface OnEndListener {
    /**
     * status is 1 or 2 as above; position is the row whose countdown ended.
     */
    void onEnd(int status, int position);
}
