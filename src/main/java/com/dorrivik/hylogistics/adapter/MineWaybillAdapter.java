/*
 * Binds a list of waybills. Each row shows the route, a vehicle and cargo summary, the loading
 * time with its type, the publish time and a status label. Weight and bulk are joined into one
 * cargo text, and the status code picks one of three labels.
 */
package com.dorrivik.hylogistics.adapter;

import android.widget.TextView;

import com.dorrivik.base_libs.base.baseadapter.BaseQuickAdapter;
import com.dorrivik.base_libs.base.baseadapter.BaseViewHolder;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.bean.DataList;

import java.util.List;

public class MineWaybillAdapter extends BaseQuickAdapter {
    public MineWaybillAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item, int position) {
        DataList bean= (DataList) item;

        // Weight and bulk are appended with no separator, and a missing one is skipped; for
        // example, a weight of "2t" with no bulk gives "2t".
        StringBuilder info= new StringBuilder();
        if (bean.getGoodsWeight()!=null){
            info.append(bean.getGoodsWeight());
        }
        if (bean.getGoodsBulk()!=null){
            info.append(bean.getGoodsBulk());
        }

        TextView tvStartPos= helper.getView(R.id.tvStartPos);
        // Any null field in these concatenations shows as the text "null".
        tvStartPos.setText(bean.getDeparture()+" ⇀ "+bean.getArrive());

        TextView tvInfo= helper.getView(R.id.tvInfo);
        tvInfo.setText(bean.getUserCarType()+"/"+bean.getCarLength()+"  "+bean.getCarType()+"/"+info.toString()+"  "+bean.getGoodsType());

        TextView tvTimeAndStyle= helper.getView(R.id.tvTimeAndStyle);
        tvTimeAndStyle.setText("装车时间"+bean.getLoadingTime()+"  "+bean.getType());

        TextView tvTime= helper.getView(R.id.tvTime);
        tvTime.setText(bean.getPublishTime());

        // Status "0" shows 已完成 (completed), "1" 待装车 (awaiting loading) and "2" 报价中 (quoting). Any
        // other code, null included, leaves the label with its earlier text.
        if("0".equals(bean.getStatus())){
            TextView tvStatus= helper.getView(R.id.tvStatus);
            tvStatus.setText("已完成");
        }else if("1".equals(bean.getStatus())){
            TextView tvStatus= helper.getView(R.id.tvStatus);
            tvStatus.setText("待装车");
        }else if("2".equals(bean.getStatus())){
            TextView tvStatus= helper.getView(R.id.tvStatus);
            tvStatus.setText("报价中");
        }
    }
}
