/*
 * Lets the user pay a waybill's charge by WeChat, Alipay or account balance. Intent extras supply
 * the waybill id and amount. initView shows the amount and the cached balance, sets up the payment
 * SDK and WeChat, and asks the presenter for a server order number that replaces the one from the
 * intent. Tapping a row picks the method. The confirm button then either starts an SDK payment
 * request, whose callback hands a message to mHandler, or opens a six-digit password dialog that
 * calls the presenter's balancePay. Both success paths post a paySuccess event and close the
 * screen.
 */
package com.dorrivik.hylogistics.activity.pay;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cloudist.cc.library.TextChangeListener;
import cloudist.cc.library.widget.InputPasswordDialog;

import cn.beecloud.BCPay;
import cn.beecloud.BeeCloud;
import cn.beecloud.async.BCCallback;
import cn.beecloud.async.BCResult;
import cn.beecloud.entity.BCPayResult;
import cn.beecloud.entity.BCReqParams;

import com.google.gson.Gson;
import com.dorrivik.base_libs.base.BaseActivity;
import com.dorrivik.base_libs.utils.PreferencesUtils;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class PayActivity extends BaseActivity<PayPresenter, PayModel> implements PayContract.View {

    private static final String TAG = PayActivity.class.getSimpleName();
    @BindView(R.id.linearWx)
    LinearLayout linearWx;
    @BindView(R.id.linearZfb)
    LinearLayout linearZfb;
    @BindView(R.id.linearRest)
    LinearLayout linearRest;
    @BindView(R.id.ivZfb)
    ImageView ivZfb;
    @BindView(R.id.ivWx)
    ImageView ivWx;
    @BindView(R.id.ivRest)
    ImageView ivRest;

    private TextView tvMoney;
    private TextView tvRest;
    @BindView(R.id.tvSure)
    TextView tvSure;

    /**
     * Starts as the intent extra and is overwritten by showOrderNumResult when the server answers
     * with result "0". The WeChat and Alipay requests read it when confirm is tapped, so a tap
     * before that reply uses the intent value.
     */
    private String orderNum = "";
    /**
     * Amount in yuan as a decimal string from the intent. It is shown as is, compared with the
     * balance through Double.parseDouble and turned into cents through BigDecimal, so an empty or
     * non-numeric value throws on those paths.
     */
    private String money = "";
    /**
     * Defaults to 0, so WeChat is used if the user taps confirm without choosing a row.
     */
    private int type = 0;//0 微信，1支付宝，2余额
    private ProgressDialog loadingDialog;
    private PopupWindow popWindow;
    private View popupWindowView;
    private String waybillId;
    /**
     * User record parsed from the USER_INFO preference in initView; it stays null if that
     * preference is empty or cannot be parsed, and then the balance option does nothing.
     */
    private BaseBeanResult bean;

    @Override
    protected void doBeforeSetcontentView() {
        super.doBeforeSetcontentView();
        // Runs before the layout is set, so the extras are in place by initView; a missing extra
        // leaves its field null.
        orderNum = getIntent().getStringExtra("orderNum");
        money = getIntent().getStringExtra("money");
        waybillId = getIntent().getStringExtra("waybillId");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setHeadTitle("支付");

        tvMoney = (TextView) findViewById(R.id.tvMoney);
        tvRest = (TextView) findViewById(R.id.tvRest);

        // A malformed USER_INFO string is caught and only printed, leaving bean null and the
        // balance label unset.
        try {
            String userStr = PreferencesUtils.getString(mContext, "USER_INFO");
            if (!TextUtils.isEmpty(userStr)) {
                bean = new Gson().fromJson(userStr, BaseBeanResult.class);

                if (bean != null && bean.getMoney() != null) {
                    tvRest.setText("余额：" + bean.getMoney());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        tvMoney.setText("￥ " + money);

        // 初始化支付渠道 appid: Beecloud info
        BeeCloud.setAppIdAndSecret("YOUR_BEECLOUD_APP_ID", "YOUR_BEECLOUD_APP_SECRET");
        // 初始化微信支付 appid: 微信开发平台id info
        String initInfo = BCPay.initWechatPay(mContext, "YOUR_WECHAT_APP_ID");
        // A non-null return is treated as the failure reason; it is shown, but the screen stays
        // usable for the other methods.
        if (initInfo != null) {
            //微信初始化失败
            Toast.makeText(this, "微信初始化失败：" + initInfo, Toast.LENGTH_LONG).show();
        }

        loadingDialog = new ProgressDialog(mContext);
        loadingDialog.setMessage("处理中，请稍候...");
        loadingDialog.setIndeterminate(true);
        // Cancelable, so the back key can close it; otherwise bcCallback or the WeChat check
        // dismisses it.
        loadingDialog.setCancelable(true);

        // Fetches the order number asynchronously; the reply arrives in showOrderNumResult.
        mPresenter.getOrderNum(waybillId);
        initListener();
    }

    private void initListener() {
        linearWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row sets type and marks only its own icon as selected, so after a tap just
                // that row shows as chosen.
                type = 0;

                ivWx.setImageResource(R.mipmap.iv_select);
                ivZfb.setImageResource(R.mipmap.iv_noselect);
                ivRest.setImageResource(R.mipmap.iv_noselect);
            }
        });
        linearZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;

                ivZfb.setImageResource(R.mipmap.iv_select);
                ivWx.setImageResource(R.mipmap.iv_noselect);
                ivRest.setImageResource(R.mipmap.iv_noselect);
            }
        });
        linearRest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;

                ivRest.setImageResource(R.mipmap.iv_select);
                ivZfb.setImageResource(R.mipmap.iv_noselect);
                ivWx.setImageResource(R.mipmap.iv_noselect);
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any type other than 0 or 1 falls to the balance branch. With no parsed user
                // record that branch does nothing, and a missing balance counts as insufficient.
                if (type == 0) {
                    initWeixinPay(orderNum);
                } else if (type == 1) {
                    initZhifubaoPay(orderNum);
                } else {
                    if (bean != null) {
                        if (bean.getMoney() != null) {
                            // A balance equal to the amount is enough. Both strings must parse,
                            // or a NumberFormatException is thrown here.
                            if (Double.parseDouble(bean.getMoney()) >= Double.parseDouble(money)) {
                                InputPasswordDialog
                                        .newInstance()
                                        .setTextChangeListener(new TextChangeListener() {
                                            @Override
                                            public void textChange(String s) {
                                                // textChange fires on every edit, so the request
                                                // goes out each time the entry reaches six
                                                // characters, sending the password with the stored
                                                // USER_ID.
                                                if (s.length() == 6) {
                                                    mPresenter.balancePay(waybillId, s, PreferencesUtils.getString(mContext, "USER_ID"));
                                                }
                                            }
                                        })
                                        .show(getSupportFragmentManager(), "");

                            } else {
                                showShortToast("余额不足");
                            }
                        } else {
                            showShortToast("余额不足");
                        }
                    }
                }

            }
        });
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    /**
     * 申请支付宝支付
     */
    private void initZhifubaoPay(String orderNo) {
        // Shown before the request and dismissed in bcCallback when the SDK answers.
        loadingDialog.show();

        Map<String, String> mapOptional = new HashMap<>();

        BCPay.PayParams aliParam = new BCPay.PayParams();
        aliParam.channelType = BCReqParams.BCChannelTypes.ALI_APP;
        aliParam.billTitle = "支付";

        // Converts yuan to cents: "12.5" gives 1250.0 and intValue 1250; any fraction of a cent is
        // dropped, so "0.015" gives 1.
        BigDecimal price = new BigDecimal(money);
        BigDecimal priceNew = price.multiply(new BigDecimal("100"));

        int payMoney = priceNew.intValue();
        aliParam.billTotalFee = payMoney; //以分为单位的整型

        // The bill number is the orderNo argument, which the confirm handler passes as the current
        // orderNum.
        aliParam.billNum = orderNo;
        aliParam.optional = mapOptional;

        BCPay.getInstance(mContext).reqPaymentAsync(aliParam, bcCallback);
    }

    /**
     * 申请微信支付
     */
    private void initWeixinPay(String orderNo) {
        loadingDialog.show();
        Map<String, String> mapOptional = new HashMap<>();
        mapOptional.put("testkey1", "支付");

        // Checked before any request is built; the dialog just shown is dismissed so it does not
        // stay up.
        if (!(BCPay.isWXAppInstalledAndSupported() && BCPay.isWXPaySupported())) {
            Toast.makeText(mContext, "您尚未安装微信或者安装的微信版本不支持", Toast.LENGTH_LONG).show();
            loadingDialog.dismiss();
            return;
        }

        BCPay.PayParams payParams = new BCPay.PayParams();
        payParams.channelType = BCReqParams.BCChannelTypes.WX_APP;
        payParams.billTitle = "支付";  //订单标题
        // Same yuan-to-cents conversion as the Alipay path.
        BigDecimal price = new BigDecimal(money);
        BigDecimal priceNew = price.multiply(new BigDecimal("100"));
        int payMoney = priceNew.intValue();
        payParams.billTotalFee = payMoney;
        payParams.billNum = orderNo;
        payParams.optional = mapOptional;
        BCPay.getInstance(mContext).reqPaymentAsync(payParams, bcCallback);
    }

    /**
     * 微信支付或支付宝支付回调函数
     */
    private String toastMsg;
    BCCallback bcCallback = new BCCallback() {
        @Override
        public void done(final BCResult bcResult) {
            // The result is cast to BCPayResult, and getResult must be non-null because it is
            // compared with equals.
            final BCPayResult bcPayResult = (BCPayResult) bcResult;
            loadingDialog.dismiss();
            String result = bcPayResult.getResult();
            Message msg = mHandler.obtainMessage();
            // 2 is the only code mHandler acts on. Every outcome sends it, including cancel and
            // failure, so the screen closes after any result.
            msg.what = 2;
            if (result.equals("SUCCESS")) {
                toastMsg = "用户支付成功";
            } else if (result.equals("CANCEL")) {
                toastMsg = "用户取消支付";
            } else if (result.equals("FAIL")) {
                toastMsg = "支付失败, 原因: " + bcPayResult.getErrCode() +
                        " # " + bcPayResult.getErrMsg() +
                        " # " + bcPayResult.getDetailInfo();

                // Replaces the general failure text for one SDK error whose detail starts with the
                // Alipay-parameter prefix; getErrMsg and getDetailInfo must both be non-null here.
                if (bcPayResult.getErrMsg().equals("PAY_FACTOR_NOT_SET")
                        && bcPayResult.getDetailInfo().startsWith("支付宝参数")) {
                    toastMsg = "支付失败：由于支付宝政策原因，故不再提供支付宝支付的测试功能，给您带来的不便，敬请谅解";
                }
                Log.e(TAG, toastMsg);
            } else if (result.equals("UNKNOWN")) {
                toastMsg = "订单状态未知";
            } else {
                toastMsg = "invalid return";
            }

            mHandler.sendMessage(msg);
        }
    };
    /**
     * Built during field initialisation, so it handles messages on the thread that constructs the
     * activity, and the Toast and finish run there.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    Toast.makeText(mContext, toastMsg, Toast.LENGTH_SHORT).show();
                    // Success is found by matching the exact text set in bcCallback, so the two
                    // strings must stay identical.
                    if ("用户支付成功".equals(toastMsg)) {
                        mRxManager.post("paySuccess", "");
                    }
                    finish();
                    break;
            }
            return true;
        }
    });


    @Override
    public void showResult(BaseBeanResult baseBeanResult) {
        // The server note is shown for every balance payment reply. Only result "0" counts as
        // success, which posts paySuccess and closes the screen.
        showShortToast(baseBeanResult.getResultNote());

        if ("0".equals(baseBeanResult.getResult())) {
            mRxManager.post("paySuccess", "");
            finish();
        }
    }

    @Override
    public void showOrderNumResult(BaseBeanResult baseBeanResult) {
        try {
            // Only a "0" result replaces orderNum; otherwise the previous value stays. The catch
            // also covers a null reply.
            if ("0".equals(baseBeanResult.getResult())) {
                orderNum = baseBeanResult.getOrderNum();
            }

            if (baseBeanResult.getResultNote() != null) {
                showShortToast(baseBeanResult.getResultNote());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
