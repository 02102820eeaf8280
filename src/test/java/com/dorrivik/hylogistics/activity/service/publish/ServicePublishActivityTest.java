/*
 * Fills in and submits the service publish screen as the driver, then reads the stored service
 * back from the backend to check what was sent. open logs in and starts the screen, and
 * pickCategory taps the category field until its list dialog appears and picks an entry. fill
 * types the three text fields, stored finds the driver's service by its unique name, and photosOf
 * reads that service's image list. The three tests cover a publish without photos, one with two
 * picked photos, and the toasts that stop a publish when a field is empty.
 */
package com.dorrivik.hylogistics.activity.service.publish;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;
import android.widget.TextView;

import com.dorrivik.hylogistics.AppTestSupport;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.bean.DataList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static com.dorrivik.hylogistics.AppTestSupport.*;
import static com.dorrivik.hylogistics.ListTestSupport.clickItem;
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
        clickItem(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), which);
    }

    private static void fill(ServicePublishActivity activity, String name, String content, String phone) {
        type(activity, R.id.etName, name);
        type(activity, R.id.etContent, content);
        type(activity, R.id.etPhone, phone);
    }

    /** The listed service of uid named name, read back through the app's own calls. */
    private static DataList stored(String uid, String name) {
        for (DataList row : ask("{cmd:'publishService',uid:'" + uid + "'}").getDataList()) {
            if (name.equals(row.getServiceName())) {
                return row;
            }
        }
        // A missing name fails the test instead of returning null.
        throw new AssertionError("not stored: " + name);
    }

    private static List<String> photosOf(DataList row) {
        return ask("{cmd:'getServiceDetail',serviceId:'" + row.getServiceId() + "'}").getObject().getImgList();
    }

    @Test
    public void publishesShowsTheNoteAndCloses() throws Exception {
        ServicePublishActivity activity = open();
        pickCategory(activity, 1);
        assertEquals("加油加气", text(activity, R.id.tvCategory));
        // The nanoTime suffix keeps the name unique, so stored finds this run's service and not
        // one left by an earlier run.
        String name = "冷链配送" + System.nanoTime();
        fill(activity, name, "全程冷链，准时送达。", "13900000003");
        activity.findViewById(R.id.tvPublish).performClick();
        waitFor(activity::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        DataList service = stored(AppTestSupport.DRIVER_UID, name);
        // The second list entry, 加油加气, is stored with category id 2.
        assertEquals("2", service.getCategoryId());
        assertEquals("全程冷链，准时送达。", service.getServiceContent());
        assertEquals("13900000003", service.getPublishPhone());
        // Nothing was picked, so the service has no images.
        assertTrue(photosOf(service).isEmpty());
    }

    /** Photos picked in the picker stand-in go as file parts (the map form) and are stored in order. */
    @Test
    public void pickedPhotosGoAsFileParts() throws Exception {
        ServicePublishActivity activity = open();
        // Both permissions are granted before the grid cell that opens the picker is tapped.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File[] photos = {image("truck-a.jpg"), image("truck-b.jpg")};
        pickCategory(activity, 0);
        String name = "补胎" + System.nanoTime();
        fill(activity, name, "随叫随到。", "13900000003");

        // The trailing cell of the photo grid opens the picker; both photos are ticked there.
        GridView grid = (GridView) activity.findViewById(R.id.gvList);
        // With no photos yet, cell 0 is the trailing cell.
        clickItem(grid, 0);
        pickImages(activity, photos);
        // Two photo cells plus the trailing add cell make 3.
        assertEquals(3, grid.getAdapter().getCount());

        activity.findViewById(R.id.tvPublish).performClick();
        waitFor(activity::isFinishing);
        List<String> images = photosOf(stored(AppTestSupport.DRIVER_UID, name));
        // Both photos were stored, and assertUploaded matches each file with the URL at the same
        // index, so their order is kept.
        assertEquals(2, images.size());
        for (int i = 0; i < photos.length; i++) {
            assertUploaded(photos[i], images.get(i));
        }
    }

    @Test
    public void eachEmptyFieldStopsThePublishWithItsNote() throws Exception {
        ServicePublishActivity activity = open();
        TextView publish = (TextView) activity.findViewById(R.id.tvPublish);
        // With nothing filled, the category is the first check.
        publish.performClick();
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        pickCategory(activity, 0);
        // A name of only spaces counts as empty.
        fill(activity, "  ", "内容", "13900000003");
        publish.performClick();
        assertEquals("请输入服务名称", ShadowToast.getTextOfLatestToast());
        fill(activity, "名称", "", "13900000003");
        publish.performClick();
        assertEquals("请输入服务内容", ShadowToast.getTextOfLatestToast());
        // The phone is checked last, and a single space also counts as empty.
        fill(activity, "名称", "内容", " ");
        publish.performClick();
        assertEquals("请输入联系电话", ShadowToast.getTextOfLatestToast());
        // None of the refused attempts showed a progress dialog, and the screen stays open.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof ProgressDialog);
        }
        assertFalse(activity.isFinishing());
    }
}
