/*
 * Shows the user's balance and sends taps on to the detail, cash withdrawal, bank card and payment
 * manager screens. The balance first comes from the JSON cached under "USER_INFO" in preferences,
 * which Gson parses into a BaseBeanResult. Any "rest" event that arrives through mRxManager then
 * overwrites it. The contract's loading and error callbacks are empty here, so the screen never
 * shows a progress or error state.
 */
package com.dorrivik.hylogistics.activity.mine.withdraw;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorrivik.base_libs.base.BaseActivity;
import com.dorrivik.base_libs.utils.PreferencesUtils;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.activity.mine.card.CardActivity;
import com.dorrivik.hylogistics.activity.mine.withdraw.cash.WithDrawCashActivity;
import com.dorrivik.hylogistics.activity.mine.withdraw.detail.WithDrawDetailActivity;
import com.dorrivik.hylogistics.activity.mine.withdraw.manager.PayManagerActivity;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

import rx.functions.Action1;

public class WithDrawActivity extends BaseActivity<WithDrawPresenter, WithDrawModel> implements WithDrawContract.View {

    /**
     * Gson instance that turns the cached user JSON into a BaseBeanResult.
     */
    private Gson gson = new Gson();
    private LinearLayout linearPayManager, linearCard;
    private TextView tvWithDraw, tvMoney;
    /**
     * Parsed user record; it stays null when no user JSON is cached or when parsing yields null.
     */
    private BaseBeanResult bean;

    public int getLayoutId() {
        return R.layout.activity_with_draw;
    }

    @Override
    public void initPresenter() {
        // Hands this activity and mModel to the presenter as its view and its model.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setHeadTitle("我的余额");
        // Tapping the toolbar text "明细" opens the withdrawal detail screen.
        setToolBarViewStubText("明细").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WithDrawDetailActivity.class);
            }
        });
        // These lookups must run before initListener, which attaches listeners to the same fields
        // and would hit null references otherwise.
        linearPayManager = (LinearLayout) findViewById(R.id.linearPayManager);
        linearCard = (LinearLayout) findViewById(R.id.linearCard);
        tvWithDraw = (TextView) findViewById(R.id.tvWithDraw);
        tvMoney = (TextView) findViewById(R.id.tvMoney);
        initListener();

        // With an empty or missing string, or a null money value, the label keeps its layout text.
        // Example: money "120.50" is shown as "￥ 120.50".
        String userStr = PreferencesUtils.getString(mContext, "USER_INFO");
        if(!TextUtils.isEmpty(userStr)){
            bean = gson.fromJson(userStr, BaseBeanResult.class);
            if(bean != null){
                if(bean.getMoney() != null){
                    tvMoney.setText("￥ " + bean.getMoney());
                }
            }
        }
        // A "rest" event replaces the label with the posted string behind the same "￥ " prefix.
        mRxManager.on("rest", new Action1<String>() {
            @Override
            public void call(String rest) {
                tvMoney.setText("￥ " + rest);
            }
        });
    }

    /**
     * The withdraw button opens the cash screen, the card row opens the bank card list, and the
     * pay manager row opens payment method management.
     */
    private void initListener() {
        tvWithDraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WithDrawCashActivity.class);
            }
        });
        linearCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//我的银行卡
                startActivity(CardActivity.class);
            }
        });

        linearPayManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//支付方式管理
                startActivity(PayManagerActivity.class);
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
}
