/*
 * Runs the splash first so it stores SERVICE_PHONE, then checks that tapping the phone starts an
 * intent with a tel: URI for that number. submit types a title and content, taps submit, and waits
 * for the screen to finish with the thank-you toast. A second screen adds two picked images
 * through the grid before submitting. The server's private feedbacks array is then read by
 * reflection to check that the last feedback holds both images.
 */
package com.dorrivik.hylogistics.activity.mine.service;

import android.widget.GridView;

import com.dorrivik.base_libs.utils.PreferencesUtils;
import com.dorrivik.hylogistics.AppTestSupport;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.activity.guide.GuideActivity;
import com.dorrivik.hylogistics.server.BackendServer;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

import static com.dorrivik.hylogistics.AppTestSupport.image;
import static com.dorrivik.hylogistics.AppTestSupport.nextStarted;
import static com.dorrivik.hylogistics.AppTestSupport.pickImages;
import static com.dorrivik.hylogistics.AppTestSupport.start;
import static com.dorrivik.hylogistics.AppTestSupport.type;
import static com.dorrivik.hylogistics.AppTestSupport.waitFor;
import static com.dorrivik.hylogistics.ListTestSupport.clickItem;
import static org.junit.Assert.assertEquals;

/** Service and complaints: call the service phone the splash stored; feedback without and with photos. */
@RunWith(RobolectricTestRunner.class)
public class ServiceActivityTest {

    /**
     * The title differs between calls, so the two submissions can be told apart; the content is
     * the same in both.
     */
    private static void submit(ServiceActivity activity, String title) throws Exception {
        type(activity, R.id.etTitle, title);
        type(activity, R.id.etContent, "货款结算慢");
        activity.findViewById(R.id.tvSubmit).performClick();
        waitFor(activity::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callsServicePhoneAndSendsFeedbackWithoutAndWithPhotos() throws Exception {
        AppTestSupport.login(AppTestSupport.DRIVER_UID, "2");
        start(GuideActivity.class, null);
        // Waits because SERVICE_PHONE is written only when the splash's asynchronous reply
        // arrives.
        waitFor(() -> PreferencesUtils.getString(AppTestSupport.context(), "SERVICE_PHONE") != null);
        ServiceActivity plain = start(ServiceActivity.class, null);
        plain.findViewById(R.id.tvPhone).performClick();
        assertEquals("tel:4008001234", nextStarted(plain).getDataString());
        submit(plain, "无照片");

        File a = image("a.png"), b = image("b.jpg");
        ServiceActivity activity = start(ServiceActivity.class, null);
        GridView grid = (GridView) activity.findViewById(R.id.gvList);
        // Tapping the first grid cell opens image picking; after two images, the grid reports
        // three items.
        clickItem(grid, 0);
        pickImages(activity, a, b);
        assertEquals(3, grid.getAdapter().getCount());
        submit(activity, "有照片");

        // feedbacks is private in BackendServer, so it is read by reflection from the shared
        // instance; its last entry is the second submission, whose imgList must hold the two
        // images.
        Field stored = BackendServer.class.getDeclaredField("feedbacks");
        stored.setAccessible(true);
        JsonArray feedbacks = (JsonArray) stored.get(BackendServer.startShared());
        assertEquals(2, feedbacks.get(feedbacks.size() - 1).getAsJsonObject().getAsJsonArray("imgList").size());
    }
}
