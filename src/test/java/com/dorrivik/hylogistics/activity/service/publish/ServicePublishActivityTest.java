package com.dorrivik.hylogistics.activity.service.publish;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivik.hylogistics.AppTestSupport;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.api.Api;
import com.dorrivik.hylogistics.bean.BaseRequestBean;
import com.dorrivik.hylogistics.bean.DataList;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.dorrivik.hylogistics.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a service: category, name, content, phone and optional photos from the picker. */
@RunWith(RobolectricTestRunner.class)
public class ServicePublishActivityTest {

    private ServicePublishActivity open() {
        AppTestSupport.login(AppTestSupport.DRIVER_UID, "2");
        return AppTestSupport.start(ServicePublishActivity.class, null);
    }

    /** Taps the category field until the list has arrived, then picks category number which. */
    private static void pickCategory(ServicePublishActivity activity, int which) throws Exception {
        waitFor(() -> {
            activity.findViewById(R.id.tvCategory).performClick();
            return ShadowDialog.getLatestDialog() != null;
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
    }

    private static void fill(ServicePublishActivity activity, String name, String content, String phone) {
        ((EditText) activity.findViewById(R.id.etName)).setText(name);
        ((EditText) activity.findViewById(R.id.etContent)).setText(content);
        ((EditText) activity.findViewById(R.id.etPhone)).setText(phone);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The listed service of uid named name, read back through the app's own calls. */
    private static DataList stored(String uid, String name) {
        BaseRequestBean mine = new BaseRequestBean();
        mine.setCmd("publishService");
        mine.setUid(uid);
        for (DataList row : Api.getInstance().service.getBaseRemote(new Gson().toJson(mine)).toBlocking().first().getDataList()) {
            if (name.equals(row.getServiceName())) {
                return row;
            }
        }
        throw new AssertionError("not stored: " + name);
    }

    private static List<String> photosOf(DataList row) {
        BaseRequestBean detail = new BaseRequestBean();
        detail.setCmd("getServiceDetail");
        detail.setServiceId(row.getServiceId());
        return Api.getInstance().service.getBaseRemote(new Gson().toJson(detail)).toBlocking().first().getObject().getImgList();
    }

    @Test
    public void publishesShowsTheNoteAndCloses() throws Exception {
        ServicePublishActivity activity = open();
        pickCategory(activity, 1);
        assertEquals("加油加气", text(activity, R.id.tvCategory));
        String name = "冷链配送" + System.nanoTime();
        fill(activity, name, "全程冷链，准时送达。", "13900000003");
        activity.findViewById(R.id.tvPublish).performClick();
        waitFor(activity::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        DataList service = stored(AppTestSupport.DRIVER_UID, name);
        assertEquals("2", service.getCategoryId());
        assertEquals("全程冷链，准时送达。", service.getServiceContent());
        assertEquals("13900000003", service.getPublishPhone());
        assertTrue(photosOf(service).isEmpty());
    }

    /** Photos picked in the picker stand-in go as file parts (the map form) and are stored in order. */
    @Test
    public void pickedPhotosGoAsFileParts() throws Exception {
        ServicePublishActivity activity = open();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = Environment.getExternalStorageDirectory();
        dir.mkdirs();
        File[] photos = {new File(dir, "truck-a.jpg"), new File(dir, "truck-b.jpg")};
        for (File photo : photos) {
            Files.write(photo.toPath(), photo.getName().getBytes(StandardCharsets.UTF_8));
        }
        pickCategory(activity, 0);
        String name = "补胎" + System.nanoTime();
        fill(activity, name, "随叫随到。", "13900000003");

        // The trailing cell of the photo grid opens the picker; both photos are ticked there.
        GridView grid = (GridView) activity.findViewById(R.id.gvList);
        grid.performItemClick(null, 0, 0);
        Intent pick = AppTestSupport.nextStarted(activity);
        MultiImageSelectorActivity picker = AppTestSupport.start(MultiImageSelectorActivity.class, new Intent(pick));
        LinearLayout root = (LinearLayout) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView choices = (ListView) root.getChildAt(1);
        for (File photo : photos) {
            for (int i = 0; i < choices.getCount(); i++) {
                if (photo.getAbsolutePath().equals(choices.getItemAtPosition(i))) {
                    choices.performItemClick(null, i, i);
                }
            }
        }
        root.getChildAt(0).performClick();
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(3, grid.getAdapter().getCount());

        activity.findViewById(R.id.tvPublish).performClick();
        waitFor(activity::isFinishing);
        List<String> images = photosOf(stored(AppTestSupport.DRIVER_UID, name));
        assertEquals(2, images.size());
        for (int i = 0; i < photos.length; i++) {
            String body = new OkHttpClient().newCall(new Request.Builder().url(images.get(i)).build()).execute().body().string();
            assertEquals(photos[i].getName(), body);
        }
    }

    @Test
    public void eachEmptyFieldStopsThePublishWithItsNote() throws Exception {
        ServicePublishActivity activity = open();
        TextView publish = (TextView) activity.findViewById(R.id.tvPublish);
        publish.performClick();
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        pickCategory(activity, 0);
        fill(activity, "  ", "内容", "13900000003");
        publish.performClick();
        assertEquals("请输入服务名称", ShadowToast.getTextOfLatestToast());
        fill(activity, "名称", "", "13900000003");
        publish.performClick();
        assertEquals("请输入服务内容", ShadowToast.getTextOfLatestToast());
        fill(activity, "名称", "内容", " ");
        publish.performClick();
        assertEquals("请输入联系电话", ShadowToast.getTextOfLatestToast());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof ProgressDialog);
        }
        assertFalse(activity.isFinishing());
    }
}
