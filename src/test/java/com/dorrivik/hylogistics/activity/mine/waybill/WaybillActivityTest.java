/*
 * Robolectric test of the driver's waybill list. A bid is placed first so the bidding tab has
 * rows. For each tab, the test compares the ids in the adapter with the ids the server returns for
 * that tab's type and checks the status text of the first row. It then checks a failed and a
 * working pull-down, and that tapping a row opens OfldDetailActivity with the waybill id.
 */
package com.dorrivik.hylogistics.activity.mine.waybill;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.dorrivik.hylogistics.AppTestSupport;
import com.dorrivik.hylogistics.ListTestSupport;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.activity.ofld.OfldDetailActivity;
import com.dorrivik.hylogistics.adapter.MineWaybillAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.dorrivik.hylogistics.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** 我的运单 of a driver: completed, to be loaded and bidding waybills under three tabs. */
@RunWith(RobolectricTestRunner.class)
public class WaybillActivityTest {

    /**
     * Asks the server directly for page 1 of driver 1003's waybills of the given type and returns
     * their ids, which serve as the expected list.
     */
    private static List<String> serverIds(String type) {
        return ListTestSupport.ids(AppTestSupport.ask("{\"cmd\":\"getMyWaybillList\",\"uid\":\"1003\",\"type\":\""
                + type + "\",\"nowPage\":\"1\"}").getDataList());
    }

    @Test
    public void tabsReloadTheirTypeAndARowOpensTheDetail() throws Exception {
        AppTestSupport.login(AppTestSupport.DRIVER_UID, "2");
        // The driver's own bid on an open waybill (seed 113 is open for hours) for the 报价中 tab.
        AppTestSupport.ask("{\"cmd\":\"bidPrice\",\"uid\":\"1003\",\"waybillId\":\"113\",\"money\":\"5100\"}");
        WaybillActivity activity = AppTestSupport.start(WaybillActivity.class, null);
        RecyclerView rv = ListTestSupport.list(activity);
        String[] statuses = {"已完成", "待装车", "报价中"};
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab);
        // The tab index is also the type sent to the server: 0 已完成, 1 待装车, 2 报价中, matching
        // statuses.
        for (int tab = 0; tab < 3; tab++) {
            tabs.getTabAt(tab).select();
            List<String> expected = serverIds(String.valueOf(tab));
            // Guards against an empty server list, where two empty lists would compare equal and
            // prove nothing.
            assertFalse(expected.isEmpty());
            waitFor(() -> ListTestSupport.ids(((MineWaybillAdapter) rv.getAdapter()).getData()).equals(expected));
            assertEquals(statuses[tab], AppTestSupport.text(ListTestSupport.row(rv, 0), R.id.tvStatus));
        }
        // a pull-down that fails ends; one that works reloads the selected tab's type
        ListTestSupport.pullOffline(rv, true);
        MineWaybillAdapter adapter = (MineWaybillAdapter) rv.getAdapter();
        // The data is cleared after the failed pull, so the wait below passes only once a
        // pull-down has reloaded. Tab 2 is still selected, so the ids must match type "2".
        adapter.getData().clear();
        ListTestSupport.pullDown(rv);
        waitFor(() -> !adapter.getData().isEmpty());
        assertEquals(serverIds("2"), ListTestSupport.ids(adapter.getData()));

        ListTestSupport.tapRow(rv, 0);
        Intent detail = AppTestSupport.nextStarted(activity);
        assertEquals(OfldDetailActivity.class.getName(), detail.getComponent().getClassName());
        // A detail opened from this list carries type "1".
        assertEquals("1", detail.getStringExtra("type"));
        assertEquals(serverIds("2").get(0), detail.getStringExtra("waybillId"));
    }
}
