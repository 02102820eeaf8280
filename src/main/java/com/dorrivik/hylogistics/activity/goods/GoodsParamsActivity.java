/*
 * Collects goods weight and volume, appends a unit to each filled value, sends the joined text
 * through mRxManager as a "goods" event, and closes the screen. Nothing goes through the presenter
 * or the model; that event is the screen's only output. The posted text always holds exactly one
 * comma, and a value left blank gives an empty side.
 */
package com.dorrivik.hylogistics.activity.goods;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrivik.base_libs.base.BaseActivity;
import com.dorrivik.hylogistics.R;

/**
 * Goods weight and volume entry; posts them on "goods" as "weight,volume" for the send form.
 */
public class GoodsParamsActivity extends BaseActivity<GoodsParamsPresenter, GoodsParamsModel> implements GoodsParamsContract.View {

    private EditText etWeight;
    private EditText etVolume;
    private TextView tvConfirm;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_params;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setHeadTitle("货物信息");
        etWeight = (EditText) findViewById(R.id.etWeight);
        etVolume = (EditText) findViewById(R.id.etVolume);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both inputs are trimmed, so text made only of spaces counts as empty.
                String weight = etWeight.getText().toString().trim();
                String volume = etVolume.getText().toString().trim();
                // One of the two is enough; the units go with the values, e.g. "5吨,10方" or ",10方".
                if (TextUtils.isEmpty(weight) && TextUtils.isEmpty(volume)) {
                    showShortToast("请输入货物重量或体积");
                    return;
                }
                // Units are added only to non-empty values, so a blank side stays empty rather
                // than turning into a bare unit.
                if (!TextUtils.isEmpty(weight)) {
                    weight = weight + "吨";
                }
                if (!TextUtils.isEmpty(volume)) {
                    volume = volume + "方";
                }
                // With only the weight filled, e.g. "5", the text is "5吨,", which has a trailing
                // comma; the event is posted before finish.
                mRxManager.post("goods", weight + "," + volume);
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
