/*
 * Reads the share link stored under SHARE_URL and displays it. A tap on the share text opens the
 * system chooser with that link as plain text. No network call is made, and the presenter and
 * model are empty.
 */
package com.dorrivik.hylogistics.activity.mine.recommend;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorrivik.base_libs.base.BaseActivity;
import com.dorrivik.base_libs.utils.PreferencesUtils;
import com.dorrivik.hylogistics.R;

/**
 * My recommendation: shows the stored SHARE_URL and shares it as plain text.
 */
public class RecommendActivity extends BaseActivity<RecommendPresenter, RecommendModel> implements RecommendContract.View {

    private TextView tvUrl;
    private TextView tvShare;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recommend;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setHeadTitle("我的推荐");
        tvUrl = (TextView) findViewById(R.id.tvUrl);
        tvShare = (TextView) findViewById(R.id.tvShare);
        // Read once while the view is built and captured by the listener, so a later change to the
        // stored value is not picked up until initView runs again.
        final String shareUrl = PreferencesUtils.getString(mContext, "SHARE_URL");
        tvUrl.setText(shareUrl);
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, shareUrl);
                // createChooser lets the user pick the target app on every share.
                startActivity(Intent.createChooser(intent, "分享"));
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
