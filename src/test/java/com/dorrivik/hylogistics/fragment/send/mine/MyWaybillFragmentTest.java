package com.dorrivik.hylogistics.fragment.send.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.activity.MainActivity;
import com.dorrivik.hylogistics.activity.ofld.OfldDetailActivity;
import com.dorrivik.hylogistics.bean.DataList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import static com.dorrivik.hylogistics.AppTestSupport.*;
import static com.dorrivik.hylogistics.ListTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The shipper's own waybills in the send tab: tabs by status, paging, detail and closing. */
@RunWith(RobolectricTestRunner.class)
public class MyWaybillFragmentTest {
    private MainActivity main;
    private MyWaybillFragment mine;

    @Before
    public void setUp() throws Exception {
        main = mainAsShipper();
        mine = sendPage(main, MyWaybillFragment.class);
    }

    private List<String> values(Function<DataList, String> field) {
        return items(mine).stream().map(field).collect(Collectors.toList());
    }

    /** Taps a tab and waits for its rows: all of them with the given statuses. */
    private void tab(int id, List<String> wanted) throws Exception {
        mine.getView().findViewById(id).performClick();
        // The non-empty check matters: containsAll on an empty list would pass before any row
        // arrived.
        waitFor(() -> !items(mine).isEmpty() && wanted.containsAll(values(DataList::getStatus)));
    }

    /** The shipper's publishing waybills (tab "0") as the stand-in counts them. */
    private int publishing() {
        return ask("{\"cmd\":\"getMineWaybillList\",\"uid\":\"1002\",\"type\":\"0\"}").getDataList().size();
    }

    /** The first row that can be closed, in review (0) or to be assigned (5); newer ones may push them to later pages. */
    private int closable() throws Exception {
        // Pulls up page after page until a "0" or "5" row is loaded; each pull must add rows, and
        // if no page has one this never ends.
        List<String> statuses;
        while (!(statuses = values(DataList::getStatus)).contains("0") && !statuses.contains("5")) {
            int size = statuses.size();
            pullUp(list(mine));
            waitFor(() -> items(mine).size() > size);
        }
        // A "0" row is chosen over a "5" row even when the "5" comes first.
        return statuses.contains("0") ? statuses.indexOf("0") : statuses.indexOf("5");
    }

    /** Taps close on the row and confirms. */
    private void close(int pos) {
        row(list(mine), pos).findViewById(R.id.tvClose).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void tabsListByStatusOpenDetailAndClose() throws Exception {
        tab(R.id.tvComplete, Collections.singletonList("3"));
        tab(R.id.tvClose, Collections.singletonList("4"));
        tab(R.id.tvPublish, Arrays.asList("0", "1", "2", "5"));

        row(list(mine), 0).performClick();
        Intent detail = nextStarted(main);
        assertEquals(OfldDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The shipper's own list opens the detail with type "1"; the cargo list sends "0".
        assertEquals("1", detail.getStringExtra("type"));
        assertEquals(items(mine).get(0).getWaybillId(), detail.getStringExtra("waybillId"));

        // closed elsewhere meanwhile: the close here is refused and the row stays until a reload
        int pos = closable();
        String before = items(mine).get(pos).getWaybillId();
        // Closed directly on the server, so the row on screen is stale when close is tapped.
        ask("{cmd:'closeWaybil',waybillId:'" + before + "'}");
        close(pos);
        waitFor(() -> "当前状态不能关闭".equals(ShadowToast.getTextOfLatestToast()));
        // A refused close leaves the same row at the same position.
        assertEquals(before, items(mine).get(pos).getWaybillId());
        // The refresh layout's first child is the pull-down header; GONE means the reload has
        // finished.
        View header = ((ViewGroup) list(mine).getParent()).getChildAt(0);
        pullDown(list(mine));
        waitFor(() -> header.getVisibility() == View.GONE && !values(DataList::getWaybillId).contains(before));

        pos = closable();
        String id = items(mine).get(pos).getWaybillId();
        close(pos);
        waitFor(() -> !values(DataList::getWaybillId).contains(id));
        tab(R.id.tvClose, Collections.singletonList("4"));
        // Both the row closed on the server and the one closed here are listed under the closed
        // tab.
        assertTrue(values(DataList::getWaybillId).containsAll(Arrays.asList(before, id)));

        // a row that comes with no status shows none and no close button
        items(mine).add(0, reply("{dataList:[{waybillId:'0'}]}").getDataList().get(0));
        list(mine).getAdapter().notifyItemInserted(0);
        View none = row(list(mine), 0);
        assertEquals("", text(none, R.id.tvStatus));
        assertEquals(View.GONE, none.findViewById(R.id.tvClose).getVisibility());
    }

    @Test
    public void loadMoreCountsPagesUpToTotalPage() throws Exception {
        // Sends waybills until more than 10 are publishing, so at least two pages of 10 exist.
        while (publishing() <= 10) {
            ask("{\"cmd\":\"sendWaybill\",\"uid\":\"1002\",\"startPos\":\"北京市/北京市/不限\","
                    + "\"endPos\":\"广东省/广州市/不限\",\"carInfoId\":\"1\",\"carLength\":\"11\",\"carType\":\"21\","
                    + "\"goodsTypeId\":\"1\",\"userPhone\":\"13800000002\"}");
        }
        int total = publishing();
        RecyclerView list = list(mine);
        ViewGroup refresh = (ViewGroup) list.getParent();
        View header = refresh.getChildAt(0);
        View footer = refresh.getChildAt(refresh.getChildCount() - 1);
        // pulled down at the top: page 1 again
        pullDown(list);
        waitFor(() -> header.getVisibility() == View.GONE);
        assertEquals(10, items(mine).size());
        // (total + 9) / 10 rounds up: 23 waybills give 3 pages, expecting 20 rows and then 23.
        for (int page = 2; page <= (total + 9) / 10; page++) {
            int rows = Math.min(total, page * 10);
            pullUp(list);
            // The footer shows at once, before the page arrives, and hides again when it has.
            assertEquals(View.VISIBLE, footer.getVisibility());
            waitFor(() -> items(mine).size() == rows && footer.getVisibility() == View.GONE);
        }
        // past the last page nothing more is asked for
        pullUp(list);
        // Past the last page the footer never shows, since no request is made.
        assertEquals(View.GONE, footer.getVisibility());
        // pulling down starts again from page 1, and page 2 comes again
        pullDown(list);
        waitFor(() -> header.getVisibility() == View.GONE && items(mine).size() == 10);
        pullUp(list);
        // After a pull down the page count restarts, so page 2 is asked again rather than page 4.
        waitFor(() -> items(mine).size() == Math.min(total, 20));
    }
}
