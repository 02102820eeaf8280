/*
 * Checks the profile tab in two settings. Inside the main screen, the getUserInfo reply for the
 * verified driver fills the header, caches the profile, and routes the header and grid taps. In a
 * bare host, tests feed showUserInfo hand-made replies to cover each identify status. started
 * turns the next started intent into its simple class name, or null if nothing was started, and
 * both settings use it to check routing.
 */
package com.dorrivik.hylogistics.fragment.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.dorrivik.base_libs.baserx.RxManager;
import com.dorrivik.base_libs.utils.PreferencesUtils;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import static com.dorrivik.hylogistics.AppTestSupport.*;
import static org.junit.Assert.*;

/** The profile tab: user info from getUserInfo, header routing by identify status, the grid. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private static String started(Activity a) {
        Intent intent = nextStarted(a);
        // getShortClassName may keep a package prefix, so everything up to the last dot is
        // removed, e.g. .activity.mine.SettingActivity becomes SettingActivity.
        return intent == null ? null : intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void verifiedDriverProfileIsCachedAndOpensItsScreens() throws Exception {
        login(DRIVER_UID, "2");
        final List<String> rest = new ArrayList<>();
        // The tab posts the balance on the rest event; collecting it shows when the reply has been
        // handled.
        new RxManager().on("rest", (Action1<String>) rest::add);
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.tvMine).performClick();
        waitFor(() -> !rest.isEmpty());
        assertEquals("李志强 已认证", text(main, R.id.tvName) + " " + text(main, R.id.tvIdentifyStatus));
        String cached = PreferencesUtils.getString(context(), "USER_INFO");
        // The rest event carries the same money as the cached USER_INFO profile.
        assertEquals(reply(cached).getMoney(), rest.get(0));
        assertEquals("1", PreferencesUtils.getString(context(), "IS_IDENTIFY"));
        main.findViewById(R.id.linearUser).performClick();
        assertEquals("IdentifyDriverActivity", started(main));

        // The grid cells in order; the third cell starts no screen, hence null.
        String[] screens = {"WithDrawActivity", "WaybillActivity", null, "GiftCenterActivity",
                "ActivityCenterActivity", "RecommendActivity", "AddressManagerActivity", "ServiceActivity",
                "SettingActivity"};
        GridView grid = (GridView) main.findViewById(R.id.gvList);
        for (int i = 0; i < screens.length; i++) {
            grid.performItemClick(grid.getChildAt(i), i, i);
            assertEquals(screens[i], started(main));
        }
    }

    /** A MineFragment in a plain screen; its own reply is never idled in, so only show() counts. */
    private static MineFragment fragment() {
        login("1001", "0");
        return hostFragment(new MineFragment());
    }

    private static void show(MineFragment fragment, String isIdentify, String identifyType, String phone) {
        // Only the status, identify type, phone and a shipper name are set; the rest of the reply
        // is left out.
        fragment.showUserInfo(reply("{result:'0',isIdentify:'" + isIdentify + "',identifyType:'"
                + identifyType + "',userPhone:'" + phone + "',shipperInfo:{relaName:'张三'}}"));
    }

    @Test
    public void headerRoutesByIdentifyStatusAndType() {
        MineFragment fragment = fragment();
        // Status 0 and 3 go to choosing an identity type, status 1 with type 1 goes to the shipper
        // screen, and status 2 opens nothing.
        String[][] cases = {{"0", "", "IdentifyTypeActivity"}, {"3", "", "IdentifyTypeActivity"},
                {"1", "1", "IdentifyShipperActivity"}, {"2", "0", null}};
        for (String[] c : cases) {
            show(fragment, c[0], c[1], "13800000009");
            fragment.getView().findViewById(R.id.linearUser).performClick();
            assertEquals(c[2], started(fragment.getActivity()));
        }
    }

    @Test
    public void nameIsTheMaskedPhoneUntilVerified() {
        MineFragment fragment = fragment();
        String[][] cases = {{"0", "13812345678", "138****5678 未认证"}, {"2", "13912345678", "139****5678 审核中"},
                // a phone too short to mask keeps the name
                {"3", "13712345678", "137****5678 审核失败"}, {"0", "1381234", "137****5678 未认证"}};
        for (String[] c : cases) {
            show(fragment, c[0], "", c[1]);
            Activity a = fragment.getActivity();
            assertEquals(c[2], text(a, R.id.tvName) + " " + text(a, R.id.tvIdentifyStatus));
        }
    }
}
