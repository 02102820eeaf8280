package com.dorrivik.hylogistics.activity.gift;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.dorrivik.hylogistics.AppTestSupport;
import com.dorrivik.hylogistics.ListTestSupport;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.activity.gift.complete.GiftDetailCompleteActivity;
import com.dorrivik.hylogistics.activity.gift.detail.GiftDetailActivity;
import com.dorrivik.hylogistics.activity.gift.post.GiftPostActivity;
import com.dorrivik.hylogistics.activity.mine.withdraw.WithDrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.dorrivik.hylogistics.AppTestSupport.follow;
import static com.dorrivik.hylogistics.AppTestSupport.nextStarted;
import static com.dorrivik.hylogistics.AppTestSupport.start;
import static com.dorrivik.hylogistics.AppTestSupport.text;
import static com.dorrivik.hylogistics.AppTestSupport.waitFor;
import static com.dorrivik.hylogistics.ListTestSupport.items;
import static com.dorrivik.hylogistics.ListTestSupport.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gift centre: detail page, self and post pickup, the claimed gift's order info, red packets. */
@RunWith(RobolectricTestRunner.class)
public class GiftCenterActivityTest {

    /** The list page of the tab (0 unclaimed, 1 claimed, 2 expired). */
    public static Fragment page(GiftCenterActivity activity, int tab) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(tab);
    }

    /** The gift's row in the tab, or null. */
    public static View row(GiftCenterActivity activity, int tab, String giftId) {
        Fragment page = page(activity, tab);
        // The adapter data is read anew on each pass, and i is the adapter position that
        // ListTestSupport.row lays out and returns.
        for (int i = 0; i < items(page).size(); i++) {
            if (giftId.equals(items(page).get(i).getGiftId())) {
                return ListTestSupport.row(list(page), i);
            }
        }
        return null;
    }

    /** Opens the centre once the gift is listed in the tab. */
    public static GiftCenterActivity open(final int tab, final String giftId) throws Exception {
        final GiftCenterActivity activity = start(GiftCenterActivity.class, null);
        // Polls with the main looper idled until the reply is shown, and fails after 10 seconds.
        waitFor(() -> row(activity, tab, giftId) != null);
        return activity;
    }

    @Test
    public void claimsBySelfAndPostPickupThenShowsOrderAndRedPacketsOpenBalance() throws Exception {
        AppTestSupport.login(AppTestSupport.DRIVER_UID, "2");
        GiftCenterActivity centre = open(0, "302");
        row(centre, 0, "302").performClick();
        GiftDetailActivity detail = follow(centre, GiftDetailActivity.class);
        assertEquals("http://localhost/gift/302.html", shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("自主领取", text(detail, R.id.tvGet));
        detail.findViewById(R.id.tvGet).performClick();
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));

        // Tapping the row's status control opens the post pickup screen instead of the detail
        // page.
        row(centre, 0, "301").findViewById(R.id.tvStatus).performClick();
        Activity post = follow(centre, GiftPostActivity.class);
        // The address list arrives from the server; the first address is chosen, tvSure submits,
        // and the screen finishes once the claim succeeds.
        waitFor(() -> list(post).getAdapter().getItemCount() > 0);
        ListTestSupport.row(list(post), 0).performClick();
        post.findViewById(R.id.tvSure).performClick();
        waitFor(post::isFinishing);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // Once the last one is claimed, a pull-down empties the unclaimed list.
        AppTestSupport.ask("{cmd:'getGift',uid:'" + AppTestSupport.DRIVER_UID + "',giftId:'303'}");
        ListTestSupport.pullDown(list(page(centre, 0)));
        waitFor(() -> items(page(centre, 0)).isEmpty());

        // A new centre, opened once 301 is listed under the claimed tab; 302 is claimed too.
        final GiftCenterActivity again = open(1, "301");
        row(again, 1, "302").findViewById(R.id.tvStatus).performClick();
        Activity order = follow(again, GiftDetailCompleteActivity.class);
        assertEquals(6, text(order, R.id.tvPostOrder).length());
        assertTrue(text(order, R.id.tvOrder).startsWith("LP"));
        assertEquals("自主领取", text(order, R.id.tvType));

        // After tvRedbag, tab 1's list holds red packets, so packet 305 is found through the same
        // page and row helpers.
        again.findViewById(R.id.tvRedbag).performClick();
        waitFor(() -> row(again, 1, "305") != null);
        assertEquals("查看详情", text(row(again, 1, "305"), R.id.tvStatus));
        row(again, 1, "305").performClick();
        assertEquals(WithDrawActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }
}
