/*
 * Opens the waybill detail screen as the driver for several waybills and checks which blocks,
 * labels and buttons show at each bidding stage, then bids through the price dialog. open logs in,
 * starts the screen with the waybill id and waits for the reply to fill it, and shown reads a
 * view's visibility; both tests build on these two helpers. A price from an earlier bid may
 * already show on waybill 113, so the bid test picks a price that differs from it.
 */
package com.dorrivik.hylogistics.activity.ofld;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dorrivik.hylogistics.AppTestSupport;
import com.dorrivik.hylogistics.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.dorrivik.hylogistics.AppTestSupport.text;
import static com.dorrivik.hylogistics.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A waybill's detail as a verified driver (uid 1003) sees it from the cargo list. */
@RunWith(RobolectricTestRunner.class)
public class OfldDetailActivityTest {

    /** Opens the detail of a waybill and waits until its reply has filled the screen. */
    static OfldDetailActivity open(String waybillId) throws Exception {
        AppTestSupport.login(AppTestSupport.DRIVER_UID, "2");
        Intent intent = new Intent().putExtra("type", "0").putExtra("waybillId", waybillId);
        OfldDetailActivity activity = AppTestSupport.start(OfldDetailActivity.class, intent);
        // A non-empty publish time is taken as the sign that the detail reply has reached the
        // screen.
        waitFor(() -> text(activity, R.id.tvPublishTime).length() > 0);
        return activity;
    }

    static boolean shown(OfldDetailActivity activity, int id) {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both give false.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void driverBidsThroughTheDialogAndSeesTheirPrice() throws Exception {
        OfldDetailActivity activity = open("113");
        // The new bid must differ from the price already shown, so that the wait at the end proves
        // the screen updated: a shown 4999 leads to bidding 4998, anything else to 4999.
        String price = "4999".equals(text(activity, R.id.tvMinePrice)) ? "4998" : "4999";

        activity.findViewById(R.id.tvBid).performClick();
        Dialog bid = ShadowDialog.getLatestDialog();
        EditText etPrice = (EditText) bid.findViewById(R.id.etPrice);
        // Confirming with an empty price must toast and leave the dialog open.
        bid.findViewById(R.id.tvSure).performClick();
        assertEquals("请输入报价价格", ShadowToast.getTextOfLatestToast());
        assertTrue(bid.isShowing());
        etPrice.setText(price);
        bid.findViewById(R.id.tvSure).performClick();
        assertFalse(bid.isShowing());

        // The result appears in a new dialog, so the test waits until the latest dialog is no
        // longer the bid dialog before reading it.
        waitFor(() -> ShadowDialog.getLatestDialog() != bid);
        assertEquals("报价成功", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvBind));
        waitFor(() -> price.equals(text(activity, R.id.tvMinePrice)));
        // After a bid, the driver's own bidding block is visible.
        assertTrue(shown(activity, R.id.linearMyBidding));
    }

    @Test
    public void eachStatusAndBiddingOutcomeShowsItsBlock() throws Exception {
        // Bidding not started (seed: starts an hour after the stand-in).
        OfldDetailActivity before = open("111");
        assertEquals("距报价开始还有", text(before, R.id.tvRestTime));
        assertEquals("预设报价:", text(before, R.id.tvPriceText));
        assertTrue(shown(before, R.id.tvStartTime));
        assertFalse(shown(before, R.id.tvBid));
        // Its countdown over, the reload finds bidding open (as 110 is): the bid button shows.
        before.showResult(AppTestSupport.ask("{cmd:'getWaybillDetail',waybillId:'110',uid:'1003'}"));
        assertTrue(shown(before, R.id.tvBid));
        assertFalse(shown(before, R.id.tvStartTime));

        // Bidding open, not yet bid on by this driver.
        OfldDetailActivity open = open("110");
        assertEquals("距报价结束还有", text(open, R.id.tvRestTime));
        assertEquals("当前报价:", text(open, R.id.tvPriceText));
        assertFalse(shown(open, R.id.linearMyBidding));
        assertTrue(shown(open, R.id.tvBid));

        // Ended and lost to the rival's lower bid.
        OfldDetailActivity lost = open("105");
        // An ended waybill hides the top block and shows the outcome block, with the winning price
        // 2500 next to this driver's 2700.
        assertFalse(shown(lost, R.id.linearTop));
        assertTrue(shown(lost, R.id.linearOverInfo));
        assertEquals("2500", text(lost, R.id.tvBidPrice));
        assertEquals("2700", text(lost, R.id.tvMyBidPrice));
        assertEquals("查看其它货源", text(lost, R.id.tvBid));
        // On a lost waybill, tapping the bid button closes the screen instead of bidding.
        lost.findViewById(R.id.tvBid).performClick();
        assertTrue(lost.isFinishing());

        // Ended, won and paid: the shipper's contact shows.
        OfldDetailActivity paid = open("106");
        assertTrue(shown(paid, R.id.linearSuccessInfo));
        assertEquals("恭喜您报价成功：中标价格1800", text(paid, R.id.tvOfldStatus));
        assertEquals("张建国", text(paid, R.id.tvSeller));
        assertEquals("13800000002", text(paid, R.id.tvPhone));
        // A won and paid waybill offers no bid button.
        assertFalse(shown(paid, R.id.tvBid));
    }
}
