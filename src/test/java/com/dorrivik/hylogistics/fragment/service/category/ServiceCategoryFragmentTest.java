package com.dorrivik.hylogistics.fragment.service.category;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrivik.hylogistics.AppTestSupport;
import com.dorrivik.hylogistics.ListTestSupport;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.activity.service.ServiceDetailActivity;
import com.dorrivik.hylogistics.adapter.ServiceAdapter;
import com.dorrivik.hylogistics.bean.DataList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import static com.dorrivik.hylogistics.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** One category page of the service board: paging, refresh, a row opens its detail, the phone icon dials. */
@RunWith(RobolectricTestRunner.class)
public class ServiceCategoryFragmentTest {

    @Test
    public void pagesRefreshesOpensDetailAndDials() throws Exception {
        AppTestSupport.login(AppTestSupport.DRIVER_UID, "2");
        // Hosted with an empty category id; it must still load a first page of rows.
        Activity activity = AppTestSupport.hostFragment(ServiceCategoryFragment.newInstance("")).getActivity();
        RecyclerView list = ListTestSupport.list(activity);
        ServiceAdapter adapter = (ServiceAdapter) list.getAdapter();
        // Pages hold 10 rows, so exactly 10 means page 1 alone has arrived.
        waitFor(() -> adapter.getItemCount() == 10);

        // Scrolled to the end and pulled up further: page 2 is appended, none of it repeating page 1,
        // also when the first try of it failed.
        ListTestSupport.pullOffline(list, false);
        ListTestSupport.pullUp(list);
        waitFor(() -> adapter.getItemCount() > 10);
        Set<String> ids = new HashSet<>();
        for (DataList row : adapter.getData()) {
            // Set.add returns false on a repeat, so any serviceId seen twice fails here.
            assertTrue(ids.add(row.getServiceId()));
        }
        // Back at the top and pulled down: page 1 again replaces the list.
        ListTestSupport.pullDown(list);
        waitFor(() -> adapter.getItemCount() == 10);

        // Row 1, not 0, so the extra is checked against the tapped position rather than the top
        // row.
        View row = ListTestSupport.row(list, 1);
        row.performClick();
        Intent detail = AppTestSupport.nextStarted(activity);
        assertEquals(ServiceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(adapter.getItem(1).getServiceId(), detail.getStringExtra("serviceId"));

        row.findViewById(R.id.ivCall).performClick();
        Intent dial = AppTestSupport.nextStarted(activity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number dialled is the row's publish phone, prefixed with "tel:".
        assertEquals("tel:" + adapter.getItem(1).getPublishPhone(), dial.getDataString());
    }
}
