package com.dorrivik.hylogistics.fragment.send;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.dorrivik.base_libs.base.baseadapter.BaseQuickAdapter;
import com.dorrivik.base_libs.utils.PreferencesUtils;
import com.dorrivik.hylogistics.AppTestSupport;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.activity.MainActivity;
import com.dorrivik.hylogistics.bean.DataList;
import com.dorrivik.hylogistics.fragment.send.common.CommonWaybillFragment;
import com.dorrivik.hylogistics.fragment.send.mine.MyWaybillFragment;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.dorrivik.hylogistics.AppTestSupport.context;
import static com.dorrivik.hylogistics.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the send tab's tests: the shipper's main screen, the tab's pages, popups, taps. */
public final class SendTestSupport {
    private SendTestSupport() {
    }

    /**
     * MainActivity of the verified shipper 1002, logged in as LoginActivity leaves it (USER_ID,
     * PHONE, TYPE), once the mine page has stored IS_IDENTIFY and the send tab's lists are loaded.
     */
    public static MainActivity mainAsShipper() throws Exception {
        AppTestSupport.login(AppTestSupport.SHIPPER_UID, "1");
        PreferencesUtils.putString(context(), "PHONE", "13800000002");
        MainActivity main = AppTestSupport.start(MainActivity.class, null);
        waitFor(() -> "1".equals(PreferencesUtils.getString(context(), "IS_IDENTIFY"))
                && page(main, CommonWaybillFragment.class) != null && !items(page(main, CommonWaybillFragment.class)).isEmpty()
                && !items(page(main, MyWaybillFragment.class)).isEmpty());
        return main;
    }

    /** The send tab's page of the given class. */
    public static <F extends Fragment> F page(MainActivity main, Class<F> cls) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof SendFragment) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (cls.isInstance(page) && page.getView() != null) {
                        return cls.cast(page);
                    }
                }
            }
        }
        return null;
    }

    /** Taps a view that opens a popup of server options; returns its content, laid out. */
    public static View popup(View trigger) throws Exception {
        PopupWindow before = latestPopup();
        trigger.performClick();
        waitFor(() -> latestPopup() != before && latestPopup().isShowing());
        View view = latestPopup().getContentView();
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    public static RecyclerView list(Fragment page) {
        return (RecyclerView) page.getView().findViewById(R.id.rvContent);
    }

    @SuppressWarnings("unchecked")
    public static List<DataList> items(Fragment page) {
        return ((BaseQuickAdapter<DataList>) list(page).getAdapter()).getData();
    }

    public static DataList first(Fragment page) {
        return items(page).get(0);
    }

    /** The view of a row of a list, scrolled to and bound. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps an option of a grid (AdapterView). */
    public static void pick(View grid, int position) {
        ((AdapterView<?>) grid).performItemClick(null, position, position);
    }

    /** A finger at x: down at the first height, moving through the next ones, up at the last. */
    public static void touch(View view, float x, float... ys) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + 50 * i, i == 0 ? MotionEvent.ACTION_DOWN
                    : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, x, ys[i], 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Pulls a RefreshLayout down from its top edge (refresh). */
    public static void pullDown(View refresh) {
        touch(refresh, 10, 10, 200, 400, 400);
    }

    /** Pushes a RefreshLayout's content up past its end (load more). */
    public static void pullUp(View refresh) {
        touch(refresh, 10, 300, 200, 100, 100);
    }
}
