/*
 * Collects a withdrawal: an amount, a method (bank card or Alipay) and the fields that method
 * needs. It checks them against the cached balance and then asks the presenter to submit. The
 * balance label and the balance check both read money from the BaseBeanResult stored as JSON under
 * "USER_INFO". The chosen card arrives as a "card" event through mRxManager. The presenter answers
 * through showResult, which on success posts a "money" event and closes the screen.
 */
package com.dorrivik.hylogistics.activity.mine.withdraw.cash;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.dorrivik.base_libs.base.BaseActivity;
import com.dorrivik.base_libs.utils.PreferencesUtils;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.activity.mine.card.CardActivity;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.bean.DataList;

import rx.functions.Action1;

public class WithDrawCashActivity extends BaseActivity<WithDrawCashPresenter, WithDrawCashModel>
        implements WithDrawCashContract.View {

    @BindView(R.id.tvBank)
    TextView tvBank;
    @BindView(R.id.tvZfb)
    TextView tvZfb;
    @BindView(R.id.tvBankCard)
    TextView tvBankCard;
    @BindView(R.id.ivBank)
    ImageView ivBank;
    @BindView(R.id.ivZfb)
    ImageView ivZfb;
    @BindView(R.id.tvWithDraw)
    TextView tvWithDraw;
    @BindView(R.id.tvRest)
    TextView tvRest;
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.etRealName)
    EditText etRealName;
    @BindView(R.id.linearZfb)
    LinearLayout linearZfb;
    @BindView(R.id.linearSelectZfb)
    LinearLayout linearSelectZfb;
    @BindView(R.id.linearSelectBank)
    LinearLayout linearSelectBank;

    /**
     * type is "" until a method is tapped, then "1" for bank card or "0" for Alipay. cardId stays
     * "" until a "card" event arrives.
     */
    private String type = "", cardId = "";
    /**
     * Cached user record. While it is null, every submission is refused at the balance check.
     */
    private BaseBeanResult bean;

    public int getLayoutId() {
        return R.layout.activity_withdraw_cash;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setHeadTitle("提现");
        // Listeners are attached to the bound view fields, so those fields must already be set
        // when initView runs.
        initListener();
        String userStr = PreferencesUtils.getString(mContext, "USER_INFO");
        if (!TextUtils.isEmpty(userStr)) {
            bean = new Gson().fromJson(userStr, BaseBeanResult.class);
            if (bean != null) {
                if (bean.getMoney() != null) {
                    tvRest.setText("账户余额：￥ " + bean.getMoney());
                }
            }
        }
        initRxBus();
    }

    private void initRxBus() {
        // Each "card" event replaces the selected card id and shows that card's bank name, so a
        // later event overrides an earlier one.
        mRxManager.on("card", new Action1<DataList>() {
            @Override
            public void call(DataList bean) {
                cardId = bean.getCardId();
                tvBankCard.setText(bean.getBankName());
            }
        });
    }

    private void initListener() {
        tvBankCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//选择银行卡
                // Opens the card list with the extra "type" set to "1". The selection comes back
                // through the "card" event, not as an activity result.
                Intent intent = new Intent(mContext, CardActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });

        linearSelectBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//选择银行卡提现模式
                type = "1";
                ivBank.setImageResource(R.mipmap.iv_select);
                ivZfb.setImageResource(R.mipmap.iv_noselect);
                // Bank mode hides the Alipay fields, but any text already typed into them is still
                // read and sent with the request.
                linearZfb.setVisibility(View.GONE);
            }
        });
        linearSelectZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//选择支付宝提现模式
                type = "0";
                ivBank.setImageResource(R.mipmap.iv_noselect);
                ivZfb.setImageResource(R.mipmap.iv_select);
                // Alipay mode shows the account and name fields. A card chosen earlier stays in
                // cardId and is sent as well.
                linearZfb.setVisibility(View.VISIBLE);
            }
        });

        tvWithDraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cash = etMoney.getText().toString().trim();
                String account = etAccount.getText().toString().trim();
                String name = etRealName.getText().toString().trim();
                // Checks run in a fixed order and stop at the first failure with a toast: amount
                // present, method chosen, the method's own fields, amount format, then balance.
                // Example: with Alipay chosen and an empty account, the account prompt appears
                // even if the amount is malformed.
                if (TextUtils.isEmpty(cash)) {
                    showShortToast("请输入提现金额");
                    return;
                }
                if (TextUtils.isEmpty(type)) {
                    showShortToast("请选择提现方式");
                    return;
                }
                if ("0".equals(type)) {
                    if (TextUtils.isEmpty(account)) {
                        showShortToast("请输入支付宝账号");
                        return;
                    }
                    if (TextUtils.isEmpty(name)) {
                        showShortToast("请输入真实姓名");
                        return;
                    }
                } else if ("1".equals(type)) {
                    if (TextUtils.isEmpty(cardId)) {
                        showShortToast("请选择银行卡");
                        return;
                    }
                }

                // An amount that does not parse is refused, and so is any amount while no balance
                // is known. Example: 150 against a balance of "120.50" is refused.
                if (!cash.matches("\\d+(\\.\\d*)?|\\.\\d+")) {
                    showShortToast("请输入正确的提现金额");
                    return;
                }
                if (bean == null || bean.getMoney() == null
                        || Double.parseDouble(cash) > Double.parseDouble(bean.getMoney())) {
                    showShortToast("提现金额不能大于余额");
                    return;
                }

                // Reached only when every check has passed. The user id is read from preferences
                // under "USER_ID", and all six values are sent whatever the type.
                mPresenter.getCash(PreferencesUtils.getString(mContext, "USER_ID"), cash, type, cardId, account, name);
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

    @Override
    public void showResult(BaseBeanResult result) {
        // The result note is shown for every reply. Only a result of "0" posts an empty "money"
        // event and closes the screen; otherwise the form stays open for another try.
        showShortToast(result.getResultNote());
        if ("0".equals(result.getResult())) {
            mRxManager.post("money", "");
            finish();
        }
    }
}
