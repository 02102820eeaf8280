/*
 * Checks the list of services the logged-in user has published. It first tops the user's services
 * up to at least 11, so the list needs two pages of 10, and loads both pages. It then edits and
 * deletes the first row. mine reads the same list straight from the backend; it is used both to
 * size the data beforehand and to confirm the deletion afterwards.
 */
package com.dorrivik.hylogistics.activity.service.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrivik.hylogistics.AppTestSupport;
import com.dorrivik.hylogistics.ListTestSupport;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.activity.service.publish.ServicePublishActivity;
import com.dorrivik.hylogistics.adapter.MyPublishAdapter;
import com.dorrivik.hylogistics.api.Api;
import com.dorrivik.hylogistics.bean.DataList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.dorrivik.hylogistics.AppTestSupport.text;
import static com.dorrivik.hylogistics.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** My published services: paged list, edit opens the publish screen prefilled, delete removes the row. */
@RunWith(RobolectricTestRunner.class)
public class MyPublishActivityTest {
    private static final String UID = "1001";

    private static List<DataList> mine() {
        return AppTestSupport.ask("{cmd:'publishService',uid:'" + UID + "'}").getDataList();
    }

    @Test
    public void pagesEditsAndDeletes() throws Exception {
        AppTestSupport.login(UID, "0");
        // More than one page of this user's own services.
        for (int i = mine().size(); i < 11; i++) {
            Api.getInstance().service.publish(UID, "3", "货车年检代办" + i, "车管所一站办结。", "13800000001")
                    .toBlocking().first();
        }
        int total = mine().size();
        MyPublishActivity activity = AppTestSupport.start(MyPublishActivity.class, null);
        RecyclerView list = ListTestSupport.list(activity);
        MyPublishAdapter adapter = (MyPublishAdapter) list.getAdapter();
        // The first page holds 10 rows.
        waitFor(() -> adapter.getItemCount() == 10);
        ListTestSupport.pullOffline(list, false);
        ListTestSupport.pullUp(list);
        // Pulling up loads the following page, after which every service is listed.
        waitFor(() -> adapter.getItemCount() == total);

        View row = ListTestSupport.row(list, 0);
        DataList first = adapter.getItem(0);
        row.findViewById(R.id.tvEdit).performClick();
        ServicePublishActivity publish = AppTestSupport.follow(activity, ServicePublishActivity.class);
        assertEquals(first.getServiceName(), text(publish, R.id.etName));
        assertEquals(first.getServiceContent(), text(publish, R.id.etContent));
        assertEquals(first.getPublishPhone(), text(publish, R.id.etPhone));
        // Waited for rather than asserted at once, since the category label may be filled later
        // than the text fields.
        waitFor(() -> first.getCategoryName().equals(text(publish, R.id.tvCategory)));

        // The row's view is kept from before the edit, so the delete acts on the same first
        // service.
        row.findViewById(R.id.tvDelete).performClick();
        waitFor(() -> adapter.getItemCount() == total - 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The deleted service is gone both from the first row and from the backend's own list.
        assertFalse(first.getServiceId().equals(adapter.getItem(0).getServiceId()));
        for (DataList left : mine()) {
            assertFalse(first.getServiceId().equals(left.getServiceId()));
        }
    }
}
