package com.dorrivik.hylogistics;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dorrivik.base_libs.base.baseadapter.BaseQuickAdapter;
import com.dorrivik.hylogistics.bean.DataList;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** List screens in tests: the screen's list and rows, rows laid out and tapped, touch gestures. */
public final class ListTestSupport {
    private ListTestSupport() {
    }

    /** The screen's list (R.id.rvContent). */
    public static RecyclerView list(Activity screen) {
        return (RecyclerView) screen.findViewById(R.id.rvContent);
    }

    public static RecyclerView list(Fragment page) {
        return (RecyclerView) page.getView().findViewById(R.id.rvContent);
    }

    @SuppressWarnings("unchecked")
    public static List<DataList> items(Fragment page) {
        // Unchecked: the list's adapter must be a BaseQuickAdapter of DataList rows.
        return ((BaseQuickAdapter<DataList>) list(page).getAdapter()).getData();
    }

    public static DataList first(Fragment page) {
        // Throws on an empty list; wait for rows first.
        return items(page).get(0);
    }

    /** The waybill ids of rows. */
    public static List<String> ids(List<?> rows) {
        List<String> ids = new ArrayList<>();
        for (Object row : rows) {
            // Every row must be a DataList, or the cast throws.
            ids.add(((DataList) row).getWaybillId());
        }
        return ids;
    }

    /** Lays the list out tall enough that every row is bound, from the first. */
    private static void layoutAll(RecyclerView list) {
        // 20000 px tall binds every row only while the rows fit. For example, 100 rows of 200 px
        // fill it exactly; rows past 20000 px stay unbound.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
    }

    /** The view of a row of a list, laid out and bound. */
    public static View row(RecyclerView list, int position) {
        layoutAll(list);
        // Returns null and throws if position is not bound, such as a row past the laid-out
        // height.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps row position of a list with a finger put down and lifted on it. */
    public static void tapRow(RecyclerView list, int position) {
        View row = row(list, position);
        // Middle of the row, 5 px inside its left edge.
        float y = (row.getTop() + row.getBottom()) / 2f;
        touch(list, row.getLeft() + 5, y, y);
    }

    /** A finger at x: down at the first height, moving through the next ones, up at the last. */
    public static void touch(View view, float x, float... ys) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            // Events are 50 ms apart. ys {10, 200, 400, 400} gives DOWN at 10, MOVE at 200 and
            // 400, and UP at 400 after 150 ms. A single height sends only DOWN, with no UP.
            MotionEvent e = MotionEvent.obtain(t, t + 50 * i, i == 0 ? MotionEvent.ACTION_DOWN
                    : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, x, ys[i], 0);
            view.dispatchTouchEvent(e);
            // Each event is recycled only after dispatch has finished with it.
            e.recycle();
        }
    }

    /** Pulls the list's RefreshLayout (its parent) down from its top edge, the list at its top (refresh). */
    public static void pullDown(RecyclerView list) {
        layoutAll(list);
        // The last height is repeated so the UP follows a MOVE that already reached 400, a 390 px
        // pull.
        touch((View) list.getParent(), 10, 10, 200, 400, 400);
    }

    /** Pushes the list's RefreshLayout (its parent) up, the list at its end (load more). */
    public static void pullUp(RecyclerView list) {
        layoutAll(list);
        // Mirror of pullDown: from 300 up to 100, ending with an UP at 100.
        touch((View) list.getParent(), 10, 300, 200, 100, 100);
    }

    /**
     * Pulls the list down (refresh) or up (load more) with the server unreachable: 网络异常 shows,
     * the header or footer goes again and the rows stay.
     */
    public static void pullOffline(RecyclerView list, boolean down) throws Exception {
        // Copied before the pull, so the comparison below is with the rows as they were.
        List<?> rows = new ArrayList<>(((BaseQuickAdapter<?>) list.getAdapter()).getData());
        // Reset so an earlier 网络异常 toast cannot satisfy the wait.
        ShadowToast.reset();
        AppTestSupport.offline(() -> {
            if (down) {
                pullDown(list);
            } else {
                pullUp(list);
            }
            return null;
        });
        AppTestSupport.waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        ViewGroup refresh = (ViewGroup) list.getParent();
        // The refresh header is the layout's first child and the load-more footer its last.
        assertEquals(View.GONE, refresh.getChildAt(down ? 0 : refresh.getChildCount() - 1).getVisibility());
        assertEquals(rows, ((BaseQuickAdapter<?>) list.getAdapter()).getData());
    }

    /** Taps an option of a grid or list (AdapterView). */
    public static void clickItem(View adapterView, int position) {
        ((AdapterView<?>) adapterView).performItemClick(null, position, position);
    }
}
