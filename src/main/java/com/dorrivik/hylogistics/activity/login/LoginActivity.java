/*
 * Checks that phone and password are filled in, then asks the presenter to log in; the reply comes
 * back in showLoginResult. The phone is kept in a field at click time because it is saved together
 * with the reply's uid and type. The "USER_ID" saved here is what the list and claim screens read
 * for their requests.
 */
package com.dorrivik.hylogistics.activity.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrivik.base_libs.base.BaseActivity;
import com.dorrivik.base_libs.utils.PreferencesUtils;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.activity.MainActivity;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

/**
 * Login with phone and password; on success stores the user id, phone and user type and opens the
 * main screen.
 */
public class LoginActivity extends BaseActivity<LoginPresenter, LoginModel> implements LoginContract.View {

    private EditText etPhone;
    private EditText etPassword;
    private TextView tvLogin;
    /**
     * Set on every login tap and read in showLoginResult; a second tap before the reply replaces
     * it.
     */
    private String phone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setHeadTitle("登录");
        etPhone = (EditText) findViewById(R.id.etPhone);
        etPassword = (EditText) findViewById(R.id.etPassword);
        tvLogin = (TextView) findViewById(R.id.tvLogin);
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone = etPhone.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                // The phone is checked before the password, so at most one toast shows per tap and
                // no request is sent while either field is empty.
                if (TextUtils.isEmpty(phone)) {
                    showShortToast("请输入手机号");
                } else if (TextUtils.isEmpty(password)) {
                    showShortToast("请输入密码");
                } else {
                    mPresenter.login(phone, password);
                }
            }
        });
    }

    @Override
    public void showLoginResult(BaseBeanResult baseBeanResult) {
        if ("0".equals(baseBeanResult.getResult())) {
            // Saved only when the result is "0"; any other reply shows its note and leaves the
            // stored values unchanged.
            PreferencesUtils.putString(mContext, "USER_ID", baseBeanResult.getUid());
            PreferencesUtils.putString(mContext, "PHONE", phone);
            // 用户类型  未认证0  货主1  司机2
            PreferencesUtils.putString(mContext, "TYPE", baseBeanResult.getType());
            startActivity(MainActivity.class);
            // The login screen closes after the main screen starts.
            finish();
        } else {
            showShortToast(baseBeanResult.getResultNote());
        }
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // Request errors show as a toast here, while most other screens in this package leave
        // showErrorTip empty.
        showShortToast(msg);
    }
}
