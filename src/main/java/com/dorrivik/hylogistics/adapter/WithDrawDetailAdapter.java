/*
 * Renders fund-record rows with order type, signed amount, order id and time. The amount's sign
 * and colour depend on the flag field. A field that is null leaves its view's text untouched, so a
 * recycled row keeps whatever it showed before.
 */
package com.dorrivik.hylogistics.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.dorrivik.base_libs.base.baseadapter.BaseQuickAdapter;
import com.dorrivik.base_libs.base.baseadapter.BaseViewHolder;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.bean.DataList;

import java.util.List;

public class WithDrawDetailAdapter extends BaseQuickAdapter {
    public WithDrawDetailAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item, int position) {
        DataList bean = (DataList) item;
        TextView tvMoney = (TextView) helper.getView(R.id.tvMoney);
        if (bean.getOrderType() != null) {
            ((TextView) helper.getView(R.id.tvStatus)).setText(bean.getOrderType());
        }
        // The amount shows only when money and flag are both non-null: flag "1" gives red "+ 50"
        // for money "50", and any other flag gives grey "- 50".
        if (bean.getMoney() != null && bean.getFlag() != null) {
            if ("1".equals(bean.getFlag())) {
                tvMoney.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                tvMoney.setText("+ " + bean.getMoney());
            } else {
                tvMoney.setTextColor(ContextCompat.getColor(mContext, R.color.grey9));
                tvMoney.setText("- " + bean.getMoney());
            }
        }
        if (bean.getOrderId() != null) {
            ((TextView) helper.getView(R.id.tvOrder)).setText(bean.getOrderId());
        }
        if (bean.getTime() != null) {
            ((TextView) helper.getView(R.id.tvTime)).setText(bean.getTime());
        }
    }
}
