/*
 * Opens a service's detail screen as the shipper and checks its text fields, its photo grid and
 * the call button, which starts a dialer intent with the publisher's number.
 */
package com.dorrivik.hylogistics.activity.service;

import android.content.Intent;
import android.widget.GridView;

import com.dorrivik.hylogistics.AppTestSupport;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dorrivik.hylogistics.AppTestSupport.text;
import static com.dorrivik.hylogistics.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A service's detail from its id, with its photos and a call button. */
@RunWith(RobolectricTestRunner.class)
public class ServiceDetailActivityTest {

    @Test
    public void showsServiceAndCalls() throws Exception {
        AppTestSupport.login(AppTestSupport.SHIPPER_UID, "1");
        ServiceDetailActivity activity = AppTestSupport.start(ServiceDetailActivity.class,
                new Intent().putExtra("serviceId", "401"));
        waitFor(() -> text(activity, R.id.tvServiceName).length() > 0);
        assertEquals("24小时道路救援", text(activity, R.id.tvServiceName));
        assertEquals("王海涛", text(activity, R.id.tvName));
        // Only the yyyy-MM-dd HH:mm shape of the time is checked, not its value.
        assertTrue(text(activity, R.id.tvTime).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals("广州市内半小时到达，补胎换胎搭电。", text(activity, R.id.tvDesc));
        GridView photos = (GridView) activity.findViewById(R.id.gvList);
        assertEquals(2, photos.getAdapter().getCount());
        // Grid items are full image URLs built on the server's base URL; the second of the two
        // photos ends in img/service401b.jpg.
        assertEquals(BackendServer.startShared().baseUrl() + "img/service401b.jpg", photos.getAdapter().getItem(1));

        activity.findViewById(R.id.ivCall).performClick();
        Intent dial = AppTestSupport.nextStarted(activity);
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000004", dial.getDataString());
    }
}
