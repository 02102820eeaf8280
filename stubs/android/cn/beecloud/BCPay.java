package cn.beecloud;

import android.content.Context;

import java.util.Map;

import cn.beecloud.async.BCCallback;
import cn.beecloud.entity.BCPayResult;
import cn.beecloud.entity.BCReqParams;

/**
 * Stand-in for the BeeCloud payment SDK, which cannot be had here: nothing is ever paid. WeChat is
 * reported as not installed, and every payment request is answered on a background thread, as the
 * SDK does, with result FAIL.
 */
public class BCPay {
    private static BCPay instance;

    public static class PayParams {
        public BCReqParams.BCChannelTypes channelType;
        public String billTitle;
        public Integer billTotalFee;
        public String billNum;
        public Map<String, String> optional;
    }

    public static synchronized BCPay getInstance(Context context) {
        if (instance == null) {
            instance = new BCPay();
        }
        return instance;
    }

    /** Returns null when registration succeeds, as the SDK does. */
    public static String initWechatPay(Context context, String wechatAppId) {
        // Always null here, whatever the arguments. The SDK returns an error message when
        // registration fails.
        return null;
    }

    public static boolean isWXAppInstalledAndSupported() {
        return false;
    }

    public static boolean isWXPaySupported() {
        return false;
    }

    public void reqPaymentAsync(final PayParams payParams, final BCCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                callback.done(new BCPayResult(BCPayResult.RESULT_FAIL, BCPayResult.APP_INTERNAL_ERR_CODE,
                        "PAYMENT_UNAVAILABLE", payParams.channelType + " 支付不可用，订单 "
                        + payParams.billNum + " 未付款"));
            }
        }).start();
    }
}
