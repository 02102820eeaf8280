package com.dorrivik.hylogistics;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.dorrivik.hylogistics.api.Api;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.bean.DataList;

import java.util.ArrayList;
import java.util.List;

/** List screens in tests: rows laid out, touch gestures, and the stand-in's own answers. */
public final class ListTestSupport {
    private ListTestSupport() {
    }

    /** Lays the list out tall enough that every row is bound. */
    public static void layoutAll(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 20000);
    }

    public static View row(RecyclerView rv, int position, int id) {
        layoutAll(rv);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    public static List<String> ids(List<?> rows) {
        List<String> ids = new ArrayList<>();
        for (Object row : rows) {
            ids.add(((DataList) row).getWaybillId());
        }
        return ids;
    }

    /** A finger put down at (x, fromY), moved to toY and lifted; a tap when fromY is toY. */
    public static void drag(View view, float x, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        int[] actions = fromY == toY ? new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}
                : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            float y = i == 0 ? fromY : i == actions.length - 1 ? toY : fromY + (toY - fromY) * i / 2;
            MotionEvent e = MotionEvent.obtain(t, SystemClock.uptimeMillis(), actions[i], x, y, 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** The stand-in's reply to a request, asked directly (not through a screen). */
    public static BaseBeanResult ask(String json) {
        AppTestSupport.useServer();
        return Api.getInstance().service.getBaseRemote(json).toBlocking().first();
    }
}
