/*
 * Shows one gift's page in a WebView loaded from the share URL of the DataList passed as "detail".
 * A claim button's label and visibility depend on the "type" extra. Tapping the button either
 * claims the gift at once through the presenter or opens GiftPostActivity with the same detail.
 * The presenter sends the server reply back to showResult, which shows its note as a toast.
 */
package com.dorrivik.hylogistics.activity.gift.detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dorrivik.base_libs.base.BaseActivity;
import com.dorrivik.base_libs.utils.PreferencesUtils;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.activity.gift.post.GiftPostActivity;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.bean.DataList;

public class GiftDetailActivity extends BaseActivity<GiftDetailPresenter, GiftDetailModel> implements GiftDetailContract.View {
    private WebView mWeb;
private DataList detail;
    private TextView tvGet;
    private String type;
    @Override
    protected void doBeforeSetcontentView() {
        super.doBeforeSetcontentView();
        detail= (DataList) getIntent().getSerializableExtra("detail");
        type= getIntent().getStringExtra("type");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        setHeadTitle("礼品详情");
        tvGet= (TextView) findViewById(R.id.tvGet);
        // Both initWvSetting and the type-"0" branch dereference detail, so the "detail" extra
        // must be present.
        initWvSetting();
        initListener();
        // Type "0" labels the button from the gift's get type, and types "2" or "3" hide it; any
        // other type keeps the layout's default label.
        if ("0".equals(type)){
            if (detail.getGetType()!=null){
//                0 代表邮寄  1  自主领取
                if ("0".equals(detail.getGetType())){
                    tvGet.setText("邮寄领取");
                }else {
                    tvGet.setText("自主领取");
                }
            }
        }else if ("2".equals(type)||"3".equals(type)){
            tvGet.setVisibility(View.GONE);
        }
    }

    private void initWvSetting() {
        mWeb= (WebView) findViewById(R.id.webView);
        //开启JS支持
        mWeb.getSettings().setJavaScriptEnabled(true);
        // Loading the URL in this view and returning true keeps link navigation inside the WebView
        // instead of handing it to another app.
        mWeb.setWebViewClient(new WebViewClient(){
            @SuppressLint("MissingPermission")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        //设置WebView缓存，设置缓存模式
        mWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //开启插件的支持
        mWeb.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWeb.loadUrl(detail.getShareUrl());
    }

    private void initListener() {
        tvGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //getGetType        0快递邮寄   1自主领取
                if ("1".equals(detail.getGetType())){
                    // The user id comes from the preferences key USER_ID, and the address id is
                    // left empty.
                    mPresenter.getGift(PreferencesUtils.getString(mContext, "USER_ID"),detail.getGetType(),detail.getGiftId(),"");

                }else {
                    Intent intent=new Intent(mContext, GiftPostActivity.class);
                    intent.putExtra("detail",detail);
                    startActivity(intent);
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
     * Shows the reply's note whether the claim succeeded or was refused; only transport errors
     * reach showErrorTip.
     */
    @Override
    public void showResult(BaseBeanResult baseBeanResult) {
        showShortToast(baseBeanResult.getResultNote());
    }
}
