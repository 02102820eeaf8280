/*
 * Splash screen that asks the server for a start image, shows it full screen, and then fetches
 * public parameters and saves them to preferences. The two requests are chained, because getPublic
 * is only started from showStart once the start response arrives. Separately, a 3000 ms timer
 * picks the next screen from the stored IS_FIRST and USER_ID values and finishes this one, so the
 * requests and the timer run side by side.
 */
package com.dorrivik.hylogistics.activity.guide;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorrivik.base_libs.base.BaseActivity;
import com.dorrivik.base_libs.utils.PreferencesUtils;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.activity.MainActivity;
import com.dorrivik.hylogistics.activity.login.LoginActivity;
import com.dorrivik.hylogistics.activity.welcome.WelcomeActivity;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.bean.StartBean;

public class GuideActivity extends BaseActivity<GuidePresenter, GuideModel>
        implements GuideContract.View {

    private ImageView ivImg;

    @Override
    protected boolean hasHeadTitle() {
        return false;
    }

    @Override
    protected void doBeforeSetcontentView() {
        // Runs before the layout is set, so the window is already fullscreen when the content
        // appears.
        super.doBeforeSetcontentView();
        // 设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initPresenter() {
        // Links this view and the model to the presenter, and both the start request and the
        // public request go through it.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        mPresenter.getStart();

        ivImg = (ImageView) findViewById(R.id.ivImg);

        // The delay does not wait for either request; after 3000 ms every branch opens a new
        // screen and calls finish().
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // 跳转页面
                String isFirst = PreferencesUtils.getString(mContext, "IS_FIRST");
                // A missing IS_FIRST means first launch, so it is set to "1" and the welcome
                // screen opens. On later launches a non-empty USER_ID goes to the main screen, and
                // anything else goes to login.
                if (isFirst != null) {
                    String userId = PreferencesUtils.getString(mContext,
                            "USER_ID");
                    if (userId != null && !"".equals(userId)) {
                        // 已经登陆过
                        startActivity(MainActivity.class);
                        finish();
                    } else {
                        startActivity(LoginActivity.class);
                        finish();
                    }
                    // 不是第一次登录
                } else {
                    PreferencesUtils.putString(mContext, "IS_FIRST", "1");
                    startActivity(WelcomeActivity.class);
                    finish();
                }

            }
        }, 3000);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the user cannot leave the splash before the timer routes them on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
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
    public void showResult(BaseBeanResult baseBeanResult) {
        // Values are saved only when the result code is "0". Any exception is printed and
        // swallowed, so keys written before the failure stay saved and later ones are skipped.
        try {
            if ("0".equals(baseBeanResult.getResult())) {
                PreferencesUtils.putString(mContext, "WX_SERVICE_URL",
                        baseBeanResult.getWxServiceUrl());
                PreferencesUtils.putString(mContext, "SERVICE_PHONE",
                        baseBeanResult.getServicePhone());
                // 保存微信对服务时间
                PreferencesUtils.putString(mContext, "WX_SERVICE_TIME",
                        baseBeanResult.getServiceTime());
                // 关于我们
                PreferencesUtils.putString(mContext, "ABOUT_US",
                        baseBeanResult.getAboutUrl());
                // 分享地址
                PreferencesUtils.putString(mContext, "SHARE_URL",
                        baseBeanResult.getShareUrl());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showStart(StartBean startBean) {
        // The image loads only when the result is non-null, but getPublic is called either way, so
        // every start response triggers the public-parameter request.
        if (startBean.getResult() != null) {
            Glide.with(mContext)
                    .load(startBean.getObject())
                    .centerCrop()
                    .into(ivImg);
        }
        mPresenter.getPublic();
    }
}
