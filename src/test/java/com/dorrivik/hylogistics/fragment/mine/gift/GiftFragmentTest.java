/*
 * Uses the gift centre helpers from GiftCenterActivityTest to check two rules of the gift lists:
 * the status word each list shows on its rows, and where tapping a gift leads according to how it
 * is collected. The first test runs as the driver across three list pages. The second runs as the
 * shipper, following a gift from its row into the detail page and then the post screen.
 */
package com.dorrivik.hylogistics.fragment.mine.gift;

import android.content.Intent;

import com.dorrivik.hylogistics.AppTestSupport;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.activity.gift.GiftCenterActivity;
import com.dorrivik.hylogistics.activity.gift.detail.GiftDetailActivity;
import com.dorrivik.hylogistics.activity.gift.post.GiftPostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dorrivik.hylogistics.AppTestSupport.nextStarted;
import static com.dorrivik.hylogistics.ListTestSupport.list;
import static com.dorrivik.hylogistics.ListTestSupport.pullOffline;
import static com.dorrivik.hylogistics.activity.gift.GiftCenterActivityTest.page;
import static com.dorrivik.hylogistics.activity.gift.GiftCenterActivityTest.open;
import static com.dorrivik.hylogistics.activity.gift.GiftCenterActivityTest.row;
import static com.dorrivik.hylogistics.AppTestSupport.text;
import static org.junit.Assert.assertEquals;

/** The gift lists' rules: the status word of each list type, and routing by get type. */
@RunWith(RobolectricTestRunner.class)
public class GiftFragmentTest {

    @Test
    public void statusWordFollowsListType() throws Exception {
        AppTestSupport.login(AppTestSupport.DRIVER_UID, "2");
        final GiftCenterActivity centre = open(0, "303");
        // Waits until pages 1 and 2 each hold their known row before reading any status.
        AppTestSupport.waitFor(() -> row(centre, 1, "304") != null && row(centre, 2, "306") != null);
        assertEquals("去领取", text(row(centre, 0, "303"), R.id.tvStatus));
        assertEquals("查看订单", text(row(centre, 1, "304"), R.id.tvStatus));
        // Each page gives its rows one status word: 去领取 on page 0, 查看订单 on page 1, 已失效 on page 2.
        assertEquals("已失效", text(row(centre, 2, "306"), R.id.tvStatus));
        // A refresh that fails ends and keeps the rows, in the unclaimed and the claimed list.
        pullOffline(list(page(centre, 0)), true);
        pullOffline(list(page(centre, 1)), true);
    }

    @Test
    public void postedGiftOpensPostScreenAndOthersTheDetailPage() throws Exception {
        AppTestSupport.login(AppTestSupport.SHIPPER_UID, "1");
        GiftCenterActivity centre = open(0, "307");
        // Gift 308's status button goes straight to the detail page, while gift 307 below is a
        // posted one.
        row(centre, 0, "308").findViewById(R.id.tvStatus).performClick();
        Intent pickup = nextStarted(centre);
        assertEquals(GiftDetailActivity.class.getName(), pickup.getComponent().getClassName());
        assertEquals("0", pickup.getStringExtra("type"));

        // The detail page's button sends a posted gift to the post screen too.
        row(centre, 0, "307").performClick();
        GiftDetailActivity detail = AppTestSupport.follow(centre, GiftDetailActivity.class);
        assertEquals("邮寄领取", text(detail, R.id.tvGet));
        detail.findViewById(R.id.tvGet).performClick();
        assertEquals(GiftPostActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
    }
}
