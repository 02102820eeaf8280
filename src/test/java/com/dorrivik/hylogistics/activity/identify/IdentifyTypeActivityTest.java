/*
 * Robolectric tests of identity verification. choose logs a user in with type "0", opens the type
 * chooser, grants the camera and storage permissions, taps a type label and returns the form
 * activity it leads to. Forms are filled with AppTestSupport.type and pickImages and sent through
 * submitted. The result is then read back from the server with userInfo, or from the stored
 * USER_INFO preference. The driver form has two steps: name, ID number and photos first, then
 * after tvNext a car section whose selectors only work once the car info reply has arrived.
 */
package com.dorrivik.hylogistics.activity.identify;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrivik.base_libs.base.baseadapter.BaseQuickAdapter;
import com.dorrivik.base_libs.utils.PreferencesUtils;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.activity.MainActivity;
import com.dorrivik.hylogistics.activity.identify.driver.IdentifyDriverActivity;
import com.dorrivik.hylogistics.activity.identify.shipper.IdentifyShipperActivity;
import com.dorrivik.hylogistics.bean.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import static com.dorrivik.hylogistics.AppTestSupport.*;
import static com.dorrivik.hylogistics.ListTestSupport.tapRow;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Verification: a type is chosen, the form filled with photos and uploaded, and the user is in review. */
@RunWith(RobolectricTestRunner.class)
public class IdentifyTypeActivityTest {

    /**
     * uid is logged in with type "0" before the chooser starts; type is the visible label that
     * clickText taps, and form is the activity class that follow expects next.
     */
    private static <T extends Activity> T choose(String uid, String type, Class<T> form) {
        login(uid, "0");
        IdentifyTypeActivity chooser = start(IdentifyTypeActivity.class, null);
        shadowOf(chooser.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        clickText(chooser, type);
        return follow(chooser, form);
    }

    /**
     * Waits until the form has started another activity and then checks the success toast, so
     * callers can inspect what was started.
     */
    private static void submitted(final Activity form) throws Exception {
        form.findViewById(R.id.tvSubmit).performClick();
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
    }

    /** Picks option in the popup of a selector of the driver form. */
    private static void select(Activity a, int selector, String option) throws Exception {
        // The option is found by its value in the adapter data rather than by a fixed position, so
        // the order of options does not matter; if it is absent, the assertion fails and names it.
        RecyclerView list = popup(a.findViewById(selector)).findViewById(R.id.recyclerView);
        int position = ((BaseQuickAdapter) list.getAdapter()).getData().indexOf(option);
        assertTrue(option + " offered", position >= 0);
        tapRow(list, position);
    }

    @Test
    public void carSelectorsOpenNothingWithoutTheCarInfo() throws Exception {
        // offline makes the car info request fail, which the network-error toast confirms; after
        // that, tapping both car selectors must open no popup window.
        IdentifyDriverActivity a = offline(() -> choose("1005", "司机认证", IdentifyDriverActivity.class));
        waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        a.findViewById(R.id.tvCarType).performClick();
        a.findViewById(R.id.tvCarLength).performClick();
        assertNull(shadowOf(a.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void shipperAndDriverVerify() throws Exception {
        // Images with png, jpg and jpeg extensions, one under a subdirectory path; each is later
        // matched by assertUploaded against the photo value stored for its slot.
        File portrait = image("portrait.jpg"), idCard = image("id/card.jpeg"), carCard = image("carcard.png");
        IdentifyShipperActivity shipper = choose("1006", "货主认证", IdentifyShipperActivity.class);
        type(shipper, R.id.etUserName, "钱货主");
        type(shipper, R.id.etIdentifyNum, "440101198001011111");
        shipper.findViewById(R.id.linearLicence).performClick();
        pickImages(shipper, portrait);
        shipper.findViewById(R.id.linearInentify).performClick();
        pickImages(shipper, idCard);
        submitted(shipper);
        // The shipper submission leads straight to MainActivity.
        assertEquals(MainActivity.class.getName(), nextStarted(shipper).getComponent().getClassName());
        ShipperBean s = userInfo("1006").getShipperInfo();
        assertEquals("钱货主", s.getRelaName());
        assertUploaded(portrait, s.getUserPhoto());
        assertUploaded(idCard, s.getIdentifyPhoto());

        final IdentifyDriverActivity a = choose("1005", "司机认证", IdentifyDriverActivity.class);
        type(a, R.id.etRealName, "赵新");
        type(a, R.id.etIdentifyNum, "440101199001011234");
        a.findViewById(R.id.linearLicencePhoto).performClick();
        pickImages(a, portrait);
        a.findViewById(R.id.linearDriverPhoto).performClick();
        pickImages(a, idCard);
        // tvNext switches to the car step, which shows up as includeCarInfo becoming visible.
        a.findViewById(R.id.tvNext).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.includeCarInfo).getVisibility());
        a.findViewById(R.id.linearCarCard).performClick();
        pickImages(a, carCard);
        // The selectors below need the car info, so the test waits until the activity's result
        // field is set before opening any of them.
        waitFor(() -> ReflectionHelpers.getField(a, "result") != null);
        select(a, R.id.tvCarCardType, "蓝色车牌");
        select(a, R.id.tvCarType, "高栏");
        select(a, R.id.tvCarLength, "9.6米");
        type(a, R.id.etCarNum, "粤C55555");
        type(a, R.id.etCarWeight, "12");
        submitted(a);

        final MainActivity main = follow(a, MainActivity.class);
        main.findViewById(R.id.tvMine).performClick();
        // After the driver submits, the Mine tab shows 审核中 and the driver's phone masked as
        // 138****0005.
        waitFor(() -> "审核中".equals(text(main, R.id.tvIdentifyStatus)));
        assertEquals("138****0005", text(main, R.id.tvName));
        // The driver details are read from the USER_INFO preference that the app stored, not asked
        // from the server.
        DriverBean d = reply(PreferencesUtils.getString(context(), "USER_INFO")).getDriverInfo();
        // The six fields are joined with spaces, so one assertion checks all of them in order.
        assertEquals("赵新 蓝色车牌 高栏 9.6米 粤C55555 12", d.getRelaName() + " " + d.getCarCardType() + " "
                + d.getCarType() + " " + d.getCarlength() + " " + d.getCarNum() + " " + d.getCarWeight());
        assertUploaded(portrait, d.getUserPhoto());
        assertUploaded(idCard, d.getDriverCardPhoto());
        assertUploaded(carCard, d.getCarCardPhoto());
    }
}
