package com.dorrivik.hylogistics.activity.mine.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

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
import java.nio.file.Files;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static com.dorrivik.hylogistics.AppTestSupport.nextStarted;
import static com.dorrivik.hylogistics.AppTestSupport.start;
import static com.dorrivik.hylogistics.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Service and complaints: call the service phone the splash stored; feedback without and with photos. */
@RunWith(RobolectricTestRunner.class)
public class ServiceActivityTest {

    private static void submit(ServiceActivity activity, String title) throws Exception {
        ((EditText) activity.findViewById(R.id.etTitle)).setText(title);
        ((EditText) activity.findViewById(R.id.etContent)).setText("货款结算慢");
        activity.findViewById(R.id.tvSubmit).performClick();
        waitFor(activity::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callsServicePhoneAndSendsFeedbackWithoutAndWithPhotos() throws Exception {
        AppTestSupport.login(AppTestSupport.DRIVER_UID, "2");
        start(GuideActivity.class, null);
        waitFor(() -> PreferencesUtils.getString(AppTestSupport.context(), "SERVICE_PHONE") != null);
        ServiceActivity plain = start(ServiceActivity.class, null);
        plain.findViewById(R.id.tvPhone).performClick();
        assertEquals("tel:4008001234", nextStarted(plain).getDataString());
        submit(plain, "无照片");

        for (String name : new String[]{"a.png", "b.jpg"}) {
            Files.write(new File(Environment.getExternalStorageDirectory(), name).toPath(), new byte[]{1, 2, 3});
        }
        ServiceActivity activity = start(ServiceActivity.class, null);
        GridView grid = (GridView) activity.findViewById(R.id.gvList);
        grid.performItemClick(null, 0, 0);
        Intent pick = nextStarted(activity);
        Activity picker = start(MultiImageSelectorActivity.class, pick);
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) root.getChildAt(1)).performItemClick(null, 0, 0);
        ((ListView) root.getChildAt(1)).performItemClick(null, 1, 1);
        root.getChildAt(0).performClick();
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(3, grid.getAdapter().getCount());
        submit(activity, "有照片");

        Field stored = BackendServer.class.getDeclaredField("feedbacks");
        stored.setAccessible(true);
        JsonArray feedbacks = (JsonArray) stored.get(BackendServer.startShared());
        assertEquals(2, feedbacks.get(feedbacks.size() - 1).getAsJsonObject().getAsJsonArray("imgList").size());
    }
}
