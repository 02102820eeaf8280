/*
 * Drives OfldFragment under Robolectric, both inside MainActivity after tapping its tab and hosted
 * alone, and checks its rows against what AppTestSupport.ask returns for the same getWaybillList
 * query. bind stores the root view, RecyclerView and OfldAdapter that every helper reads, and
 * waits for the first rows, so it has to run before shownIds or waitForRows. The tests cover
 * searching by start and end, paging with a failed first try, opening the detail and dialing,
 * refusal by user type, and how each row's countdown runs, stops, resumes and reloads the list
 * when it ends.
 */
package com.dorrivik.hylogistics.fragment.ofld;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.dorrivik.hylogistics.AppTestSupport;
import com.dorrivik.hylogistics.ListTestSupport;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.activity.MainActivity;
import com.dorrivik.hylogistics.activity.ofld.OfldDetailActivity;
import com.dorrivik.hylogistics.adapter.OfldAdapter;
import com.dorrivik.hylogistics.bean.DataList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.dorrivik.hylogistics.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The cargo list (货源 tab) of a verified driver. */
@RunWith(RobolectricTestRunner.class)
public class OfldFragmentTest {
    /**
     * Null until bind runs; each test calls bind once through host or directly, and all helpers
     * below read these three fields.
     */
    private View root;
    private RecyclerView rv;
    private OfldAdapter adapter;

    /**
     * Returns only once the first load has put at least one row in the adapter, so later waits
     * compare against loaded data rather than an empty list.
     */
    private void bind(Fragment fragment) throws Exception {
        root = fragment.getView();
        rv = (RecyclerView) root.findViewById(R.id.rvContent);
        adapter = (OfldAdapter) rv.getAdapter();
        waitFor(() -> adapter.getItemCount() > 0);
    }

    /** The list hosted alone, as the tab shows it, for a user of the given TYPE. */
    private AppCompatActivity host(String type) throws Exception {
        // The login has to come first, so the session with this TYPE is already in place when the
        // fragment is created and starts its first load.
        AppTestSupport.login(AppTestSupport.DRIVER_UID, type);
        OfldFragment fragment = AppTestSupport.hostFragment(new OfldFragment());
        bind(fragment);
        return (AppCompatActivity) fragment.getActivity();
    }

    /**
     * Asks the backend directly with the same command the fragment sends, so the expected ids come
     * from the same data; city is the start filter and city1 the end filter, so serverIds("广东",
     * "", 1) asks page "1" filtered by start only.
     */
    private static List<String> serverIds(String city, String city1, int page) {
        return ListTestSupport.ids(AppTestSupport.ask("{\"cmd\":\"getWaybillList\",\"uid\":\"1003\",\"city\":\""
                + city + "\",\"city1\":\"" + city1 + "\",\"nowPage\":\"" + page + "\"}").getDataList());
    }

    private List<String> shownIds() {
        return ListTestSupport.ids(adapter.getData());
    }

    /**
     * List equality, so the shown rows must match in both count and order, not just as a set.
     */
    private void waitForRows(List<String> ids) throws Exception {
        waitFor(() -> shownIds().equals(ids));
    }

    @Test
    public void driverSearchesPagesOpensAndDialsThenLeaving() throws Exception {
        // TYPE "2" is the value under which a row click opens the detail; the refusal test shows
        // "0" and "1" being turned away.
        AppTestSupport.login(AppTestSupport.DRIVER_UID, "2");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.tvOfld).performClick();
        bind(AppTestSupport.fragment(main.getSupportFragmentManager(), OfldFragment.class));
        waitForRows(serverIds("", "", 1));

        EditText start = (EditText) root.findViewById(R.id.etSearchStart);
        EditText end = (EditText) root.findViewById(R.id.etSearchEnd);
        start.setText("广东");
        // The search key on either field starts a search with both fields as they stand, so this
        // filters by start alone and the next one by start and end.
        start.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForRows(serverIds("广东", "", 1));
        end.setText("长沙");
        end.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForRows(serverIds("广东", "长沙", 1));
        start.setText("");
        end.setText("");
        root.findViewById(R.id.tvSearch).performClick();
        List<String> first = serverIds("", "", 1);
        waitForRows(first);

        // Pull up past the end: page 2 is appended, also after a first try failed; past the last
        // page nothing more is asked.
        List<String> all = new ArrayList<>(first);
        all.addAll(serverIds("", "", 2));
        assertTrue(all.size() > first.size());
        ListTestSupport.pullOffline(rv, false);
        ListTestSupport.pullUp(rv);
        waitForRows(all);
        // A second pull past the end; idling, sleeping and idling again gives any request it
        // started time to finish and deliver, so an unchanged list shows nothing more was asked.
        ListTestSupport.pullUp(rv);
        ShadowLooper.idleMainLooper();
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals(all, shownIds());
        // Pull down: page 1 again.
        ListTestSupport.pullDown(rv);
        waitForRows(first);

        ListTestSupport.row(rv, 0).findViewById(R.id.relaItem).performClick();
        Intent detail = AppTestSupport.nextStarted(main);
        assertEquals(OfldDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The list opens the detail with type "0"; the shipper's own list opens the same screen
        // with "1".
        assertEquals("0", detail.getStringExtra("type"));
        assertEquals(first.get(0), detail.getStringExtra("waybillId"));

        TextView phone = (TextView) ListTestSupport.row(rv, 0).findViewById(R.id.tvPhone);
        phone.performClick();
        Intent dial = AppTestSupport.nextStarted(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial number is the row's displayed phone text.
        assertEquals("tel:" + phone.getText(), dial.getDataString());

        // Leaving: the row countdowns stop with the view.
        CountdownView count = (CountdownView) ListTestSupport.row(rv, 0).findViewById(R.id.countView);
        long before = count.getRemainTime();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        long running = count.getRemainTime();
        assertTrue(running < before);
        // Bound again, the row goes on counting from what is left, not from the start.
        rv.setItemAnimator(null);
        adapter.notifyItemChanged(0);
        ListTestSupport.row(rv, 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        running = count.getRemainTime();
        // About 4 s have passed since before (3 s, then 1 s), so a countdown restarted on rebind
        // would sit near before - 1000; below before - 2000 shows it resumed from what was left.
        assertTrue(running < before - 2000);
        // Bound to a waybill whose bidding has ended, the row's countdown stops.
        @SuppressWarnings("unchecked")
        List<Object> rows = adapter.getData();
        // A reply-built row with status '0' replaces row 0; the original is kept in counting so it
        // can be put back.
        Object counting = rows.set(0, AppTestSupport.reply("{dataList:[{status:'0'}]}").getDataList().get(0));
        adapter.notifyItemChanged(0);
        ListTestSupport.row(rv, 0);
        long stopped = count.getRemainTime();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(stopped, count.getRemainTime());
        // Putting the counting row back starts its countdown again, and running records where it
        // stands just before the activity is torn down.
        rows.set(0, counting);
        adapter.notifyItemChanged(0);
        ListTestSupport.row(rv, 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        running = count.getRemainTime();
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(running, count.getRemainTime());
    }

    @Test
    public void unverifiedAndShipperAreRefusedTheDetail() throws Exception {
        AppCompatActivity activity = host("0");
        ListTestSupport.row(rv, 0).findViewById(R.id.relaItem).performClick();
        assertEquals("请先认证", ShadowToast.getTextOfLatestToast());
        // TYPE is changed in preferences without hosting again, and the second toast differs, so
        // the click reads TYPE when it happens.
        com.dorrivik.base_libs.utils.PreferencesUtils.putString(activity, "TYPE", "1");
        ListTestSupport.row(rv, 0).findViewById(R.id.relaItem).performClick();
        assertEquals("货主不能竞价", ShadowToast.getTextOfLatestToast());
        assertNull(AppTestSupport.nextStarted(activity));
    }

    @Test
    public void eachStatusCountsDownAndItsEndReloadsTheList() throws Exception {
        host("2");
        for (String status : new String[]{"1", "2"}) {
            DataList row = null;
            // Walks pages from 1 and keeps the first row with the wanted status; the ternary below
            // never replaces a match once found.
            for (int page = 1; row == null; page++) {
                for (DataList r : AppTestSupport.ask("{\"cmd\":\"getWaybillList\",\"nowPage\":\"" + page + "\"}")
                        .getDataList()) {
                    row = row == null && status.equals(r.getStatus()) ? r : row;
                }
            }
            // Searched by its own start and end (seed pairs are unique), the row's countdown runs out.
            List<?> before = adapter.getData();
            AppTestSupport.type(root, R.id.etSearchStart, row.getDeparture());
            AppTestSupport.type(root, R.id.etSearchEnd, row.getArrive());
            root.findViewById(R.id.tvSearch).performClick();
            // Compares references: a search puts a new list object into the adapter, so identity
            // changes even if the ids would match.
            waitFor(() -> before != adapter.getData());
            int at = shownIds().indexOf(row.getWaybillId());
            assertEquals("1".equals(status) ? "距报价开始还有：" : "距报价结束还有：",
                    AppTestSupport.text(ListTestSupport.row(rv, at), R.id.tvTips));
            // Status "1" counts toward biddingStart and "2" toward biddingEnd, read as
            // milliseconds left; with left = 60000 the looper first idles 57000 ms with the same
            // list, then 5 s more crosses the end and a reload replaces it.
            long left = Long.parseLong("1".equals(status) ? row.getBiddingStart() : row.getBiddingEnd());
            List<?> rows = adapter.getData();
            ShadowLooper.idleMainLooper(left - 3000, TimeUnit.MILLISECONDS);
            assertTrue(rows == adapter.getData());
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            waitFor(() -> rows != adapter.getData());
        }
    }
}
