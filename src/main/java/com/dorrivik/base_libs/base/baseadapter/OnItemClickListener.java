/*
 * Turns single taps on a RecyclerView's rows into SimpleOnItemClick calls by feeding every
 * intercepted touch event to a GestureDetector. It never intercepts, so scrolling and the rows'
 * own touch handling carry on as usual.
 */
package com.dorrivik.base_libs.base.baseadapter;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Item tap listener for a RecyclerView whose adapter is a BaseQuickAdapter: a single tap on a row
 * calls SimpleOnItemClick with that row's view and position.
 */
public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector gestureDetector;

    @Override
    public boolean onInterceptTouchEvent(final RecyclerView rv, MotionEvent e) {
        // The detector is built on the first event because it needs the RecyclerView's context; it
        // keeps that first RecyclerView, so taps are always resolved against it.
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    View childView = rv.findChildViewUnder(e.getX(), e.getY());
                    if (childView != null) {
                        int position = rv.getChildAdapterPosition(childView);
                        // NO_POSITION comes back for a row whose adapter position is unknown, such
                        // as one being removed, and such taps are dropped.
                        if (position != RecyclerView.NO_POSITION) {
                            // The adapter must be a BaseQuickAdapter, or this cast throws
                            // ClassCastException.
                            SimpleOnItemClick((BaseQuickAdapter) rv.getAdapter(), childView, position);
                        }
                    }
                    return true;
                }
            });
        }
        gestureDetector.onTouchEvent(e);
        // Returning false leaves every event with the child views.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public abstract void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position);
}
