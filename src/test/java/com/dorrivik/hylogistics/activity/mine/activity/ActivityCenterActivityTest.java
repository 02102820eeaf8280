/*
 * Logs in the shipper, opens the activity centre and waits until its list adapter holds the three
 * seeded activities, then checks the title of the first one.
 */
package com.dorrivik.hylogistics.activity.mine.activity;

import android.support.v7.widget.RecyclerView;

import com.dorrivik.hylogistics.AppTestSupport;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.adapter.ActivityCenterAdapter;
import com.dorrivik.hylogistics.bean.DataList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The activity centre lists the current activities. */
@RunWith(RobolectricTestRunner.class)
public class ActivityCenterActivityTest {

    @Test
    public void listsActivities() throws Exception {
        AppTestSupport.login(AppTestSupport.SHIPPER_UID, "1");
        RecyclerView list = (RecyclerView) AppTestSupport.start(ActivityCenterActivity.class, null).findViewById(R.id.rvContent);
        // The list fills from an asynchronous reply, so the test polls until the item count is
        // exactly three.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("新司机注册送红包", ((DataList) ((ActivityCenterAdapter) list.getAdapter()).getItem(0)).getActivityTitle());
    }
}
