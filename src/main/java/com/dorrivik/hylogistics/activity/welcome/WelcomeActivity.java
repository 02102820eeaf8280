/*
 * Shows a full-screen image with no head title and waits for a tap. The tap starts LoginActivity
 * and finishes this screen, so going back does not return here. The presenter and model add no
 * behaviour, and the view callbacks are empty.
 */
package com.dorrivik.hylogistics.activity.welcome;

import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dorrivik.base_libs.base.BaseActivity;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.activity.login.LoginActivity;

/**
 * First-launch page shown full screen; a tap on the image goes on to login.
 */
public class WelcomeActivity extends BaseActivity<WelcomePresenter, WelcomeModel> implements WelcomeContract.View {

    private ImageView ivImg;

    @Override
    protected boolean hasHeadTitle() {
        return false;
    }

    @Override
    protected void doBeforeSetcontentView() {
        super.doBeforeSetcontentView();
        // The base step runs first; then the window gets FLAG_FULLSCREEN, which hides the status
        // bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        ivImg = (ImageView) findViewById(R.id.ivImg);
        // Only this tap moves on; the screen never leaves by itself.
        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(LoginActivity.class);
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
