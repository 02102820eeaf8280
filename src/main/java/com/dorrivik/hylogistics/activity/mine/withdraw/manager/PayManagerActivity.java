/*
 * Sets the payment password in two rounds. A tap on the set-password row opens a six-digit dialog,
 * and the first complete entry is kept in firstPwd. A second dialog then asks for the same digits.
 * Only a matching second entry goes to the presenter with the user id stored under "USER_ID". The
 * reply's note is toasted, and a result of "0" closes the screen.
 */
package com.dorrivik.hylogistics.activity.mine.withdraw.manager;

import android.view.View;

import com.dorrivik.base_libs.base.BaseActivity;
import com.dorrivik.base_libs.utils.PreferencesUtils;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

import cloudist.cc.library.TextChangeListener;
import cloudist.cc.library.widget.InputPasswordDialog;

/**
 * Sets the payment password: it is entered twice in the 6-digit dialog and sent only when both
 * entries match.
 */
public class PayManagerActivity extends BaseActivity<PayManagerPresenter, PayManagerModel> implements PayManagerContract.View {
    /**
     * The first entry, compared against the confirmation.
     */
    private String firstPwd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_manager;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setHeadTitle("支付方式管理");
        findViewById(R.id.tvSetPwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputPwd(false);
            }
        });
    }

    /**
     * Opens the dialog for the first entry, or for the confirmation when confirm is true.
     */
    private void inputPwd(final boolean confirm) {
        final InputPasswordDialog dialog = InputPasswordDialog.newInstance();
        dialog.setTextChangeListener(new TextChangeListener() {
            @Override
            public void textChange(String text) {
                // The listener fires on every change, so a text of five characters returns here
                // and leaves the dialog open; only the sixth digit goes on.
                if (text.length() != 6) return;
                dialog.dismiss();
                // Each dialog captures its own confirm flag, so the first dialog stores the text
                // and opens the confirming one, and the confirming one compares against firstPwd.
                if (!confirm) {
                    firstPwd = text;
                    showShortToast("请再次输入支付密码");
                    inputPwd(true);
                } else if (!firstPwd.equals(text)) {
                    // On a mismatch only a toast is shown and no dialog reopens, so the user
                    // starts again from the first entry by tapping the row.
                    showShortToast("两次密码不一致");
                } else {
                    mPresenter.setPayPwd(PreferencesUtils.getString(mContext, "USER_ID"), text);
                }
            }
        }).show(getSupportFragmentManager(), "pwd");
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
        showShortToast(result.getResultNote());
        // Any result other than "0" leaves the screen open after the toast, so the user can try
        // again.
        if ("0".equals(result.getResult())) {
            finish();
        }
    }
}
