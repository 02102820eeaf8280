package com.dorrivik.hylogistics.activity;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;

import com.dorrivik.base_libs.utils.PreferencesUtils;
import com.dorrivik.hylogistics.AppTestSupport;
import com.dorrivik.hylogistics.ListTestSupport;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.fragment.mine.MineFragment;
import com.dorrivik.hylogistics.fragment.ofld.OfldFragment;
import com.dorrivik.hylogistics.fragment.send.SendFragment;
import com.dorrivik.hylogistics.fragment.service.ServiceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.dorrivik.hylogistics.AppTestSupport.context;
import static com.dorrivik.hylogistics.AppTestSupport.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's four tabs, the Mine page's reload and its 我的货源 entry, and isForeground. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsMineReloadAndMySourceEntry() throws Exception {
        AppTestSupport.login(AppTestSupport.SHIPPER_UID, "1");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity activity = controller.get();
        // isForeground is a static flag, true once setup has resumed the screen.
        assertTrue(MainActivity.isForeground);
        FragmentManager tabs = activity.getSupportFragmentManager();
        final SendFragment send = fragment(tabs, SendFragment.class);
        final MineFragment mine = fragment(tabs, MineFragment.class);
        // Each tab shows its own fragment and hides the other three. The tabs are taken from the
        // bottom bar, as the send page has a tvSend of its own.
        Fragment[] added = {send, fragment(tabs, OfldFragment.class), fragment(tabs, ServiceFragment.class), mine};
        // Bar child i is tab i, in the same order as added.
        ViewGroup bar = (ViewGroup) activity.findViewById(R.id.tvMine).getParent();
        // Tab indexes to click, in order. Starting away from tab 0 checks that the send tab is
        // hidden and later shown again.
        int[] shown = {1, 2, 0, 3};
        for (int i = 0; i < shown.length; i++) {
            bar.getChildAt(shown[i]).performClick();
            // Idling runs the fragment transaction before hidden states are read.
            shadowOf(Looper.getMainLooper()).idle();
            for (int j = 0; j < 4; j++) {
                assertEquals(j != shown[i], added[j].isHidden());
            }
        }
        // The name the test backend returns for shipper 1002.
        AppTestSupport.waitFor(() -> "张建国".equals(AppTestSupport.text(mine.getView(), R.id.tvName)));

        // Shown again, the Mine page fetches the user info anew (once the earlier replies are in).
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        PreferencesUtils.putString(context(), "USER_INFO", "");
        // Leaving and coming back to the Mine tab is what triggers the new fetch.
        bar.getChildAt(2).performClick();
        bar.getChildAt(3).performClick();
        AppTestSupport.waitFor(() -> PreferencesUtils.getString(context(), "USER_INFO").contains("张建国"));

        // The grid's third item (我的货源) selects the 发货 tab on its 我的货源 page.
        GridView grid = (GridView) mine.getView().findViewById(R.id.gvList);
        // Position 2 is the third item, 我的货源.
        ListTestSupport.clickItem(grid, 2);
        AppTestSupport.waitFor(() -> !send.isHidden());
        assertTrue(mine.isHidden());
        assertEquals(1, ((ViewPager) send.getView().findViewById(R.id.viewPager)).getCurrentItem());
        // SOURCE "1" is left by the 我的货源 entry.
        assertEquals("1", PreferencesUtils.getString(context(), "SOURCE"));

        controller.pause();
        // Pausing the screen clears the static flag; resuming sets it again.
        assertFalse(MainActivity.isForeground);
        controller.resume();
        assertTrue(MainActivity.isForeground);
        controller.pause().stop().destroy();
    }
}
