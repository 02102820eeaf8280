/*
 * Shows the details of one waybill and lets the user bid on it, with the screen built from two
 * presenter callbacks. The waybill id, a view type and an order status come in through the
 * launching intent; initView then asks the presenter for the detail with the stored user id.
 * showResult hands a good reply to initData, which fills the shared fields and picks which panels
 * and buttons to show. That choice depends on the intent type and on the bean's status and bidding
 * status. The bid button opens a price dialog whose submit goes to the presenter, and
 * showBidResult reloads the detail on success, as does the end of the countdown.
 */
package com.dorrivik.hylogistics.activity.ofld;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;

import com.dorrivik.base_libs.base.BaseActivity;
import com.dorrivik.base_libs.utils.PreferencesUtils;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.activity.pay.PayActivity;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.bean.ServiceDetail;

/**
 * Both the view and the model are handed to the presenter in initPresenter; every server reply
 * reaches this class through showResult or showBidResult.
 */
public class OfldDetailActivity extends BaseActivity<OfldDetailPresenter, OfldDetailModel> implements OfldDetailContract.View {

    @BindView(R.id.tvStartPos)
    TextView tvStartPos;
    @BindView(R.id.tvEndPos)
    TextView tvEndPos;
    @BindView(R.id.tvGoodsType)
    TextView tvGoodsType;
    @BindView(R.id.tvGoodsInfo)
    TextView tvGoodsInfo;
    @BindView(R.id.tvCarUserType)
    TextView tvCarUserType;
    @BindView(R.id.tvCarLength)
    TextView tvCarLength;
    @BindView(R.id.tvCarType)
    TextView tvCarType;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvOtherInfo)
    TextView tvOtherInfo;
    @BindView(R.id.tvPublishTime)
    TextView tvPublishTime;
    @BindView(R.id.tvOfldStatus)
    TextView tvOfldStatus;
    @BindView(R.id.linearTop)
    LinearLayout linearTop;

    @BindView(R.id.linearDeal)
    LinearLayout linearDeal;
    @BindView(R.id.tvDealTime)
    TextView tvDealTime;
    @BindView(R.id.tvBidPrice)
    TextView tvBidPrice;

    @BindView(R.id.linearSuccessInfo)
    LinearLayout linearSuccessInfo;
    @BindView(R.id.tvCompleteTime)
    TextView tvCompleteTime;
    @BindView(R.id.tvFee)
    TextView tvFee;

    @BindView(R.id.linearOverInfo)
    LinearLayout linearOverInfo;
    @BindView(R.id.tvBidCompelteTime)
    TextView tvBidCompelteTime;
    @BindView(R.id.tvBidCar)
    TextView tvBidCar;
    @BindView(R.id.tvMyBidPrice)
    TextView tvMyBidPrice;

    @BindView(R.id.linearOrder)
    LinearLayout linearOrder;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tvSeller)
    TextView tvSeller;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvFeeTop)
    TextView tvFeeTop;
    @BindView(R.id.tvCarFee)
    TextView tvCarFee;
    @BindView(R.id.tvCarInfo)
    TextView tvCarInfo;
    @BindView(R.id.tvRestTime)
    TextView tvRestTime;
    @BindView(R.id.countView)
    CountdownView countView;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvPriceText)
    TextView tvPriceText;
    @BindView(R.id.tvCurrentPrice)
    TextView tvCurrentPrice;

    @BindView(R.id.linearDriver)
    LinearLayout linearDriver;
    @BindView(R.id.tvDriverName)
    TextView tvDriverName;
    @BindView(R.id.tvDriverNum)
    TextView tvDriverNum;
    @BindView(R.id.tvCarNum)
    TextView tvCarNum;
    @BindView(R.id.tvOrderStatus)
    TextView tvOrderStatus;
    @BindView(R.id.linearMyBidding)
    LinearLayout linearMyBidding;
    @BindView(R.id.tvMinePrice)
    TextView tvMinePrice;
    @BindView(R.id.linearBidSuccess)
    LinearLayout linearBidSuccess;
    /**
     * This id is sent in every detail request and bid, and passed on to PayActivity through the
     * bean's own id.
     */
    private String waybillId = "";

    /**
     * Not bound with BindView but looked up in initView, so it is null until initView runs;
     * initData relies on it.
     */
    private TextView tvBid;
    /**
     * type picks the branch in initData ("0" or "1"; any other value fills nothing). status is
     * read only in the type "1" branch.
     */
    private String type, status;


    /**
     * The extras are read here so that initView can send waybillId as soon as it runs; a missing
     * extra leaves the field null, replacing the empty default of waybillId.
     */
    @Override
    protected void doBeforeSetcontentView() {
        super.doBeforeSetcontentView();
        type = getIntent().getStringExtra("type");
        waybillId = getIntent().getStringExtra("waybillId");
        status = getIntent().getStringExtra("status");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ofld_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setHeadTitle("运单详情");
        tvBid = (TextView) findViewById(R.id.tvBid);
        // The user id comes from preferences on each call rather than being cached, so every
        // request uses the value stored at that moment.
        mPresenter.getDetail(waybillId, PreferencesUtils.getString(mContext, "USER_ID"));
        // When a countdown ends the detail is fetched again, so the panels rebuild for the new
        // status, for example from "1" to "2".
        countView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                mPresenter.getDetail(waybillId, PreferencesUtils.getString(mContext, "USER_ID"));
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
     * Reply to getDetail: the result code "0" means success and fills the screen; any other code
     * only shows the server's note as a toast.
     */
    @Override
    public void showResult(BaseBeanResult baseBeanResult) {

        if ("0".equals(baseBeanResult.getResult())) {
            initData(baseBeanResult);
        } else {
            showShortToast(baseBeanResult.getResultNote());
        }
    }

    /**
     * Reply to bidPrice: the note is always shown in a dialog, whatever the outcome, but only
     * result "0" reloads the detail so the new bid shows.
     */
    @Override
    public void showBidResult(BaseBeanResult baseBeanResult) {
        showTips(baseBeanResult.getResultNote());
        if ("0".equals(baseBeanResult.getResult())) {
            mPresenter.getDetail(waybillId, PreferencesUtils.getString(mContext, "USER_ID"));
        }
    }

    /**
     * Builds a one-text dialog from pop_bind; tapping the text dismisses it.
     */
    private void showTips(String resultNote) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_bind, null);
        TextView tvTips = (TextView) view.findViewById(R.id.tvBind);
        tvTips.setText(resultNote);
        Dialog dialog = builder.create();

        // The dialog is shown before its window content is set, so the inflated view replaces the
        // AlertDialog's own layout in an already created window.
        dialog.show();
        // AlertDialog sets this flag when it finds no text field at creation, which would keep the
        // soft keyboard away from the custom content; clearing it lets the input method work.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //获得窗体的宽高
        WindowManager manager = this.getWindowManager();
        Display display = manager.getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The dialog takes two thirds of the display width in pixels, for example 720 on a
        // 1080-wide screen.
        params.width = display.getWidth() * 2 / 3;
        dialog.getWindow().setAttributes(params);


        tvTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Fills the views from the reply object, which is cast to ServiceDetail. Any exception, such
     * as a null status in the switch or a countdown value that is not a number, is caught and
     * printed, leaving the views filled only up to that point.
     */
    private void initData(BaseBeanResult baseBeanResult) {

        try {
            // Type "0" is the bidding view, where the bean's status and bidding status decide the
            // panels; a null object fills nothing.
            if (baseBeanResult.getObject() != null && "0".equals(type)) {
                ServiceDetail bean = (ServiceDetail) baseBeanResult.getObject();
                tvStartPos.setText(bean.getStartPos());
                tvEndPos.setText(bean.getEndPos());
                tvGoodsType.setText(bean.getGoodsType());
                // Weight and bulk go on separate lines, and a newline is added only if something
                // came before. Weight "5" and bulk "12" give "5\n12"; only bulk "12" gives "12".
                StringBuilder sb = new StringBuilder();
                if (bean.getGoodsWeight() != null && !"".equals(bean.getGoodsWeight())) {
                    sb.append(bean.getGoodsWeight());
                }
                if (bean.getGoodsbulk() != null && !"".equals(bean.getGoodsbulk())) {
                    if (!TextUtils.isEmpty(sb)) {
                        sb.append("\n");
                    }
                    sb.append(bean.getGoodsbulk());
                }
                tvGoodsInfo.setText(sb.toString());
                tvCarUserType.setText(bean.getUserCarType());

                tvCarLength.setText(bean.getCarLength());
                tvCarType.setText(bean.getCarType());
                tvTime.setText(bean.getLoadingTime());
                // String concatenation turns a null field into the text "null" here.
                tvOtherInfo.setText(bean.getType() + "  " + bean.getPayType() + "  " + bean.getRemark());
                tvPublishTime.setText(bean.getPublishTime());

                // Status "0" shows the outcome of the bidding, "1" counts down to its start, "2"
                // counts down to its end and takes bids; other values only leave the shared fields
                // filled.
                switch (bean.getStatus()) {
                    case "0":
                        linearTop.setVisibility(View.GONE);
                        tvOfldStatus.setVisibility(View.VISIBLE);
                        // Bidding status "0" shows the winning deal next to the user's own price,
                        // and the button returns to the list by closing this screen.
                        if ("0".equals(bean.getBiddingStatus())) {
                            linearOverInfo.setVisibility(View.VISIBLE);
                            tvBidCompelteTime.setText(bean.getTurnoverTime());
                            tvBidPrice.setText(bean.getTurnoverPrice());
                            tvBidCar.setText(bean.getTurnoverCar());
                            tvMyBidPrice.setText(bean.getMyBiddingPrice());
                            tvBid.setText("查看其它货源");
                            tvBid.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            });
                        } else if ("1".equals(bean.getBiddingStatus())) {
                            // Bidding status "1" shows the winning price in red, and the button
                            // opens PayActivity with the bean's bond as the amount.
                            linearDeal.setVisibility(View.VISIBLE);
                            linearBidSuccess.setVisibility(View.VISIBLE);
                            tvOfldStatus.setText("恭喜您报价成功：中标价格" + bean.getTurnoverPrice());
                            tvOfldStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                            tvDealTime.setText(bean.getTurnoverTime());
                            tvBid.setText("去支付");
                            tvBid.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, PayActivity.class);
                                    intent.putExtra("waybillId", bean.getWaybillId());
                                    intent.putExtra("orderNum", bean.getOrderNum());
                                    intent.putExtra("money", bean.getBond());
                                    startActivity(intent);
                                }
                            });

                        } else if ("2".equals(bean.getBiddingStatus())) {
                            // Bidding status "2" shows the completed deal with the seller's
                            // contact and hides the button.
                            linearSuccessInfo.setVisibility(View.VISIBLE);
                            tvBid.setVisibility(View.GONE);
                            tvOfldStatus.setText("恭喜您报价成功：中标价格" + bean.getTurnoverPrice());
                            tvCompleteTime.setText(bean.getTurnoverTime());
                            tvFee.setText(bean.getTurnoverPrice());
                            tvSeller.setText(bean.getSysUser());
                            tvPhone.setText(bean.getSysPhone());
                            tvBid.setVisibility(View.GONE);
                        }

                        break;
                    case "1":
                        // Before bidding opens the preset price is shown and bidding is not
                        // possible, so the button is hidden.
                        tvRestTime.setText("距报价开始还有");
                        // The start value is parsed as a whole number of milliseconds for the
                        // countdown, while the same string is also shown as text below.
                        countView.start(Long.parseLong(bean.getBiddingStart()));
                        tvStartTime.setVisibility(View.VISIBLE);
                        tvStartTime.setText(bean.getBiddingStart());
                        tvPriceText.setText("预设报价:");
                        tvCurrentPrice.setText(bean.getBiddingPrice());
                        tvBid.setVisibility(View.GONE);
                        break;
                    case "2":
                        // The user's own bid panel shows only when the bean carries a bid from
                        // this user.
                        if (TextUtils.isEmpty(bean.getMyBiddingPrice())) {
                            linearMyBidding.setVisibility(View.GONE);
                        } else {
                            linearMyBidding.setVisibility(View.VISIBLE);
                            tvMinePrice.setText(bean.getMyBiddingPrice());
                        }
                        tvRestTime.setText("距报价结束还有");
                        // The end value is parsed the same way; when this countdown ends the
                        // detail reloads and the status moves on.
                        countView.start(Long.parseLong(bean.getBiddingEnd()));
                        tvPriceText.setText("当前报价:");
                        tvCurrentPrice.setText(bean.getBiddingPrice());
                        // Bidding is open, so the button shows, also when status "1" hid it
                        // before its countdown ended, and opens the price dialog. Its text stays
                        // as set in the layout.
                        tvStartTime.setVisibility(View.GONE);
                        tvBid.setVisibility(View.VISIBLE);
                        tvBid.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showDialog();
                            }
                        });
                        break;
                }

            } else if (baseBeanResult.getObject() != null && "1".equals(type)) {
                // Type "1" is the order view: the same shared fields are filled, then the bid
                // panel and button are hidden and the order and fee are shown.
                ServiceDetail bean = (ServiceDetail) baseBeanResult.getObject();
                tvStartPos.setText(bean.getStartPos());
                tvEndPos.setText(bean.getEndPos());
                tvGoodsType.setText(bean.getGoodsType());

                StringBuilder sb = new StringBuilder();
                if (bean.getGoodsWeight() != null && !"".equals(bean.getGoodsWeight())) {
                    sb.append(bean.getGoodsWeight());
                }
                if (bean.getGoodsbulk() != null && !"".equals(bean.getGoodsbulk())) {
                    if (!TextUtils.isEmpty(sb)) {
                        sb.append("\n");
                    }
                    sb.append(bean.getGoodsbulk());
                }
                tvGoodsInfo.setText(sb.toString());
                tvCarUserType.setText(bean.getUserCarType());
                tvCarLength.setText(bean.getCarLength());
                tvCarType.setText(bean.getCarType());
                tvTime.setText(bean.getLoadingTime());
                tvOtherInfo.setText(bean.getType() + "  " + bean.getPayType() + "  " + bean.getRemark());
                tvPublishTime.setText(bean.getPublishTime());

                // The panel visibility is reset on each load, because the same views may have been
                // shown by an earlier reply.
                linearTop.setVisibility(View.GONE);
                tvBid.setVisibility(View.GONE);
                linearOrder.setVisibility(View.VISIBLE);
                tvFeeTop.setVisibility(View.VISIBLE);
                tvCarFee.setVisibility(View.VISIBLE);

                // The order row made visible just above is hidden again when the bean has no order
                // number.
                if (bean.getOrdernum() != null) {
                    linearOrder.setVisibility(View.VISIBLE);
                    tvOrderNum.setText(bean.getOrdernum());
                } else {
                    linearOrder.setVisibility(View.GONE);
                }
                // Each optional field is written only when present, so a null keeps the text from
                // the layout or from an earlier load; the car type may overwrite the value set
                // above.
                if (bean.getTurnoverPrice() != null)
                    tvCarFee.setText(bean.getTurnoverPrice());
                if (bean.getDriver() != null)
                    tvDriverName.setText(bean.getDriver());
                if (bean.getIdentify() != null)
                    tvDriverNum.setText(bean.getIdentify());
                if (bean.getCarType() != null)
                    tvCarType.setText(bean.getCarType());

                if (bean.getCarNum() != null)
                    tvCarNum.setText(bean.getCarNum());

                // The order status comes from the intent, not the bean: "3" shows the closed text
                // and the driver panel, "4" the finished text, anything else the publishing text.
                // A null status leaves the layout text.
                if (status != null) {
                    if ("3".equals(status)) {
                        tvOrderStatus.setText("已关闭");
                        linearDriver.setVisibility(View.VISIBLE);
                    } else if ("4".equals(status)) {
                        tvOrderStatus.setText("已完成");
                    } else {
                        tvOrderStatus.setText("发布中");
                    }
                }

            }
        } catch (Exception ex) {
            // A failure is only printed; no toast or retry follows.
            ex.printStackTrace();
        }
    }


    /**
     * Opens the price dialog used while bidding is open; it is sized and set up the same way as
     * showTips.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_bid, null);
        EditText etPrice = (EditText) view.findViewById(R.id.etPrice);
        TextView tvSure = (TextView) view.findViewById(R.id.tvSure);
        Dialog dialog = builder.create();
        dialog.show();

        // Without clearing this flag the soft keyboard could not appear for the price field.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //获得窗体的宽高
        WindowManager manager = this.getWindowManager();
        Display display = manager.getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = display.getWidth() * 2 / 3;
        dialog.getWindow().setAttributes(params);

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The price is trimmed and sent as text, not parsed or range-checked here.
                String price = etPrice.getText().toString().trim();
                // An empty or blank price keeps the dialog open with a toast, so the user can type
                // again.
                if (TextUtils.isEmpty(price)) {
                    showShortToast("请输入报价价格");
                } else {
                    // The dialog closes as soon as the request is sent; the outcome arrives later
                    // through showBidResult.
                    mPresenter.bidPrice(PreferencesUtils.getString(mContext, "USER_ID"), waybillId, price);
                    dialog.dismiss();
                }
            }
        });
    }
}
