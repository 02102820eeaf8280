/*
 * Drives the bond payment screen for a waybill the driver has won. It covers the balance path with
 * the pay password, the balance check against the amount, the app-based channels when their apps
 * are missing, and the text each payment SDK result maps to. login stores the driver's profile
 * under USER_INFO, which the screen takes the balance from, and subscribes paySuccess to the bus
 * so tests can count successful payments. pay starts the screen for waybill 104 with an amount,
 * and passwordDialog chooses the balance, confirms, and returns the dialog fragment that was
 * added, if any.
 */
package com.dorrivik.hylogistics.activity.pay;

import android.content.Intent;
import android.widget.EditText;

import cloudist.cc.library.widget.InputPasswordDialog;
import cn.beecloud.entity.BCPayResult;

import com.dorrivik.base_libs.baserx.RxManager;
import com.dorrivik.base_libs.utils.PreferencesUtils;
import com.dorrivik.hylogistics.AppTestSupport;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.activity.ofld.OfldDetailActivity;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static com.dorrivik.hylogistics.AppTestSupport.context;
import static com.dorrivik.hylogistics.AppTestSupport.text;
import static com.dorrivik.hylogistics.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Paying the bond of a won waybill (uid 1003 won waybill 104 in the seed). */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    /**
     * Every value posted on the paySuccess event after login, so a test can count them.
     */
    private final List<Object> paySuccess = new ArrayList<>();
    private final RxManager bus = new RxManager();

    @After
    public void tearDown() {
        // Unsubscribes the paySuccess listener and restores RxJava's default schedulers, which one
        // test replaces, so neither leaks into the next test.
        bus.clear();
        RxJavaHooks.reset();
    }

    /** Logs the driver in, with the profile the cargo list stores as USER_INFO. */
    private void login(String userInfoJson) {
        AppTestSupport.login(AppTestSupport.DRIVER_UID, "2");
        PreferencesUtils.putString(context(), "USER_INFO", userInfoJson);
        // Each test calls login once, so each test has a single subscription.
        bus.on("paySuccess", paySuccess::add);
    }

    private static PayActivity pay(String money) {
        return AppTestSupport.start(PayActivity.class, new Intent().putExtra("waybillId", "104")
                .putExtra("orderNum", "").putExtra("money", money));
    }

    /** The password dialog (shown under the tag ""), or null. */
    private static InputPasswordDialog passwordDialog(PayActivity activity) {
        activity.findViewById(R.id.linearRest).performClick();
        activity.findViewById(R.id.tvSure).performClick();
        // Idling the main looper lets the fragment transaction that shows the dialog run before
        // the lookup.
        ShadowLooper.idleMainLooper();
        return (InputPasswordDialog) activity.getSupportFragmentManager().findFragmentByTag("");
    }

    @Test
    public void wonBidIsPaidFromTheBalanceWithThePayPassword() throws Exception {
        // The balance is read before paying so it can be compared with the balance afterwards.
        BaseBeanResult before = AppTestSupport.userInfo(AppTestSupport.DRIVER_UID);
        login(new com.google.gson.Gson().toJson(before));
        Intent detail = new Intent().putExtra("type", "0").putExtra("waybillId", "104");
        OfldDetailActivity won = AppTestSupport.start(OfldDetailActivity.class, detail);
        // Waiting for the pay label shows that the detail reply has arrived and that the waybill
        // is won and awaiting payment.
        waitFor(() -> "去支付".equals(text(won, R.id.tvBid)));
        assertEquals("恭喜您报价成功：中标价格2800", text(won, R.id.tvOfldStatus));
        won.findViewById(R.id.tvBid).performClick();
        Intent intent = AppTestSupport.nextStarted(won);
        assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("104", intent.getStringExtra("waybillId"));
        // The amount passed on is the 100.00 bond, not the 2800 winning price.
        assertEquals("100.00", intent.getStringExtra("money"));
        assertTrue(intent.hasExtra("orderNum"));

        PayActivity activity = AppTestSupport.start(PayActivity.class, intent);
        assertEquals("￥ 100.00", text(activity, R.id.tvMoney));
        EditText password = (EditText) passwordDialog(activity).getView();
        // A five-digit entry comes first and the six-digit one second; the balance check at the
        // end shows exactly 100 was taken, so one payment went through.
        password.setText("88888");
        password.setText("888888");
        waitFor(activity::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, paySuccess.size());
        BaseBeanResult after = AppTestSupport.userInfo(AppTestSupport.DRIVER_UID);
        // Compared as doubles with a 0.001 tolerance, since the balances arrive as strings such as
        // 1000.00.
        assertEquals(Double.parseDouble(before.getMoney()) - 100, Double.parseDouble(after.getMoney()), 0.001);
    }

    @Test
    public void sdkChannelsAnswerUnpaid() throws Exception {
        login("{\"money\":\"1000.00\"}");
        // The order number request is answered before the screen is used.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        PayActivity activity = pay("100.00");
        // Runs whatever the order number request posted to the main thread.
        ShadowLooper.idleMainLooper();
        // The order number is fetched here to build the expected failure text.
        String orderNum = AppTestSupport.ask("{\"cmd\":\"orderNo\",\"waybillId\":\"104\"}").getOrderNum();

        activity.findViewById(R.id.linearWx).performClick();
        activity.findViewById(R.id.tvSure).performClick();
        assertEquals("您尚未安装微信或者安装的微信版本不支持", ShadowToast.getTextOfLatestToast());
        // Without WeChat, the screen stays open for another choice.
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.linearZfb).performClick();
        activity.findViewById(R.id.tvSure).performClick();
        waitFor(activity::isFinishing);
        // The Alipay failure closes the screen, and the toast quotes the SDK's error together with
        // the order number.
        assertEquals("支付失败, 原因: -12 # PAYMENT_UNAVAILABLE # ALI_APP 支付不可用，订单 " + orderNum + " 未付款",
                ShadowToast.getTextOfLatestToast());
        assertTrue(paySuccess.isEmpty());
    }

    @Test
    public void balanceMustCoverTheAmount() throws Exception {
        login("{\"money\":\"100.00\"}");
        // Checks both sides of a 100.00 balance: 99.99 and exactly 100.00 reach the password
        // dialog, while 100.01 is refused with a toast.
        for (String amount : new String[]{"99.99", "100.00", "100.01"}) {
            // Cleared each round, so a null toast means none was shown for this amount.
            ShadowToast.reset();
            boolean asked = passwordDialog(pay(amount)) != null;
            assertEquals(!amount.equals("100.01"), asked);
            assertEquals(asked ? null : "余额不足", ShadowToast.getTextOfLatestToast());
        }
        // A stored profile with no money field refuses even an amount of 1 as insufficient.
        PreferencesUtils.putString(context(), "USER_INFO", "{\"result\":\"0\"}");
        ShadowToast.reset();
        assertNull(passwordDialog(pay("1")));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachSdkResultShowsItsMessage() throws Exception {
        login("{\"money\":\"1000.00\"}");
        PayActivity activity = pay("100.00");
        String[][] cases = {
                {"SUCCESS", "", "", "用户支付成功"},
                {"CANCEL", "", "", "用户取消支付"},
                {"FAIL", "PAY_FACTOR_NOT_SET", "支付宝参数未配置",
                        "支付失败：由于支付宝政策原因，故不再提供支付宝支付的测试功能，给您带来的不便，敬请谅解"},
                {"UNKNOWN", "", "", "订单状态未知"},
                {"OTHER", "", "", "invalid return"}};
        for (String[] c : cases) {
            // The callback runs off the main thread; joining and then idling the main looper lets
            // anything it posted there run before the toast is read.
            Thread sdk = new Thread(() -> activity.bcCallback.done(new BCPayResult(c[0], 0, c[1], c[2])));
            sdk.start();
            sdk.join();
            ShadowLooper.idleMainLooper();
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
            assertTrue(activity.isFinishing());
            // Since the count must stay at 1 through every case, only the first one, SUCCESS, may
            // post paySuccess.
            assertEquals(1, paySuccess.size());
        }
    }
}
