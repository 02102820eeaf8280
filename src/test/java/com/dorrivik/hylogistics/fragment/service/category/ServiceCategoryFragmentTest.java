package com.dorrivik.hylogistics.fragment.service.category;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.dorrivik.hylogistics.AppTestSupport;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.activity.service.ServiceDetailActivity;
import com.dorrivik.hylogistics.adapter.ServiceAdapter;
import com.dorrivik.hylogistics.bean.DataList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ServiceCategoryFragment.newInstance("")).commitNow();
        View refresh = activity.findViewById(R.id.refresh);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rvContent);
        ServiceAdapter adapter = (ServiceAdapter) list.getAdapter();
        waitFor(() -> adapter.getItemCount() == 10);

        // Scrolled to the end and pulled up further: page 2 is appended, none of it repeating page 1.
        list.scrollBy(0, 100000);
        drag(refresh, -300);
        waitFor(() -> adapter.getItemCount() > 10);
        Set<String> ids = new HashSet<>();
        for (DataList row : adapter.getData()) {
            assertTrue(ids.add(row.getServiceId()));
        }
        // Back at the top and pulled down: page 1 again replaces the list.
        list.scrollBy(0, -100000);
        drag(refresh, 300);
        waitFor(() -> adapter.getItemCount() == 10);

        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        row.performClick();
        Intent detail = AppTestSupport.nextStarted(activity);
        assertEquals(ServiceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(adapter.getItem(1).getServiceId(), detail.getStringExtra("serviceId"));

        row.findViewById(R.id.ivCall).performClick();
        Intent dial = AppTestSupport.nextStarted(activity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + adapter.getItem(1).getPublishPhone(), dial.getDataString());
    }

    /** A finger moved dy pixels over the refresh layout. */
    private static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 400 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 400 + dy, 0));
    }
}
