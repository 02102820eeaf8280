package com.dorrivik.hylogistics.activity.service.mine;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorrivik.hylogistics.AppTestSupport;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.activity.service.publish.ServicePublishActivity;
import com.dorrivik.hylogistics.adapter.MyPublishAdapter;
import com.dorrivik.hylogistics.api.Api;
import com.dorrivik.hylogistics.bean.BaseRequestBean;
import com.dorrivik.hylogistics.bean.DataList;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.dorrivik.hylogistics.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** My published services: paged list, edit opens the publish screen prefilled, delete removes the row. */
@RunWith(RobolectricTestRunner.class)
public class MyPublishActivityTest {
    private static final String UID = "1001";

    private static List<DataList> mine() {
        BaseRequestBean bean = new BaseRequestBean();
        bean.setCmd("publishService");
        bean.setUid(UID);
        return Api.getInstance().service.getBaseRemote(new Gson().toJson(bean)).toBlocking().first().getDataList();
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
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rvContent);
        MyPublishAdapter adapter = (MyPublishAdapter) list.getAdapter();
        waitFor(() -> adapter.getItemCount() == 10);
        list.scrollBy(0, 100000);
        long t = SystemClock.uptimeMillis();
        View refresh = activity.findViewById(R.id.refresh);
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 100, 0));
        waitFor(() -> adapter.getItemCount() == total);

        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        DataList first = adapter.getItem(0);
        row.findViewById(R.id.tvEdit).performClick();
        Intent edit = AppTestSupport.nextStarted(activity);
        assertEquals(ServicePublishActivity.class.getName(), edit.getComponent().getClassName());
        ServicePublishActivity publish = AppTestSupport.start(ServicePublishActivity.class, edit);
        assertEquals(first.getServiceName(), text(publish, R.id.etName));
        assertEquals(first.getServiceContent(), text(publish, R.id.etContent));
        assertEquals(first.getPublishPhone(), text(publish, R.id.etPhone));
        waitFor(() -> first.getCategoryName().equals(text(publish, R.id.tvCategory)));

        row.findViewById(R.id.tvDelete).performClick();
        waitFor(() -> adapter.getItemCount() == total - 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(first.getServiceId().equals(adapter.getItem(0).getServiceId()));
        for (DataList left : mine()) {
            assertFalse(first.getServiceId().equals(left.getServiceId()));
        }
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
