/*
 * Shows a completed gift order read from the DataList passed in the "detail" extra. initView binds
 * the text views and then fills them. Each field is set only when its value is non-null, so
 * missing values leave the layout's defaults in place. A null detail leaves every view untouched.
 */
package com.dorrivik.hylogistics.activity.gift.complete;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivik.base_libs.base.BaseActivity;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.bean.DataList;

public class GiftDetailCompleteActivity extends BaseActivity {
    private LinearLayout linearOrder;
private TextView tvOrder;
private TextView tvTime;
private TextView tvName;
private TextView tvType;
private TextView tvPostOrder;
private DataList detail;
    @Override
    protected void doBeforeSetcontentView() {
        super.doBeforeSetcontentView();
        // getSerializableExtra returns null when the extra is absent, and initData checks for that
        // before reading any field.
        detail= (DataList) getIntent().getSerializableExtra("detail");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_detail_complete;
    }

    /**
     * No presenter is used here, because the class extends the raw BaseActivity.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setHeadTitle("订单信息");
        linearOrder= (LinearLayout) findViewById(R.id.linearOrder);
        tvOrder= (TextView) findViewById(R.id.tvOrder);
        tvTime= (TextView) findViewById(R.id.tvTime);
        tvName= (TextView) findViewById(R.id.tvName);
        tvType= (TextView) findViewById(R.id.tvType);
        tvPostOrder= (TextView) findViewById(R.id.tvPostOrder);
        initData();

    }

    private void initData() {
        if (detail!=null){
            if (detail.getOrdernum()!=null){
                tvOrder.setText(detail.getOrdernum());
            }

            if (detail.getTime()!=null){
                tvTime.setText(detail.getTime());
            }

            if (detail.getGiftTitle()!=null){
                tvName.setText(detail.getGiftTitle());
            }
            //0快递邮寄，1自主领取
            if (detail.getGetType()!=null){
                // Any non-null value other than "0", including unexpected ones, shows the
                // self-pickup text.
                if ("0".equals(detail.getGetType())){
                    tvType.setText("快递邮寄");
                }else {
                    tvType.setText("自主领取");
                }
            }
            //领取码
            if (detail.getOrderNum()!=null){
                tvPostOrder.setText(detail.getOrderNum());
            }else {
                // Hides the whole pickup code row when no pickup code exists.
                linearOrder.setVisibility(View.GONE);
            }


        }

    }
}
