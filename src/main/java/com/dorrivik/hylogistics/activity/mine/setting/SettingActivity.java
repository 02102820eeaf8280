/*
 * Wires two taps and makes no network calls. One shows or hides a web view holding the stored
 * about page. The other logs out by clearing the stored user id and starting the login screen in a
 * fresh task. The presenter and model are empty.
 */
package com.dorrivik.hylogistics.activity.mine.setting;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorrivik.base_libs.base.BaseActivity;
import com.dorrivik.base_libs.utils.PreferencesUtils;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.activity.login.LoginActivity;

/**
 * Settings: 关于我们 toggles a web view with the stored ABOUT_US page, 退出登录 clears the user id
 * and returns to login.
 */
public class SettingActivity extends BaseActivity<SettingPresenter, SettingModel> implements SettingContract.View {

    private TextView tvAbout;
    private TextView tvLogout;
    private WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setHeadTitle("设置");
        tvAbout = (TextView) findViewById(R.id.tvAbout);
        tvLogout = (TextView) findViewById(R.id.tvLogout);
        webView = (WebView) findViewById(R.id.webView);
        tvAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//关于我们
                // Visibility is the only toggle state; hiding keeps the loaded page, while showing
                // it again reloads the URL.
                if (webView.getVisibility() == View.VISIBLE) {
                    webView.setVisibility(View.GONE);
                } else {
                    // The URL is read from preferences on each open, so a changed value is picked
                    // up the next time.
                    webView.loadUrl(PreferencesUtils.getString(mContext, "ABOUT_US"));
                    webView.setVisibility(View.VISIBLE);
                }
            }
        });
        tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//退出登录
                // Cleared to an empty string rather than removed; CardActivity and the other
                // screens read USER_ID from the same store.
                PreferencesUtils.putString(mContext, "USER_ID", "");
                // Clears the task so the main screen below is not left reachable with back.
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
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
