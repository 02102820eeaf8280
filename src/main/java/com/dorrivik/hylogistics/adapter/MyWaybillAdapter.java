/*
 * Binds the user's waybills, showing the route, vehicle and cargo, loading time, publish time and
 * a status label. Some statuses also offer a close control. A tap on the row goes to OnItemClick
 * and a tap on the close control goes to OnDeleteListener, each with the row's position. Both
 * listeners must be set before the user taps, because the handlers call them directly. Each status
 * code selects its own label and decides whether the close control is visible.
 */
package com.dorrivik.hylogistics.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivik.base_libs.base.baseadapter.BaseQuickAdapter;
import com.dorrivik.base_libs.base.baseadapter.BaseViewHolder;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.bean.DataList;
import com.dorrivik.hylogistics.listener.OnDeleteListener;
import com.dorrivik.hylogistics.listener.OnItemClick;

import java.util.List;

public class MyWaybillAdapter extends BaseQuickAdapter<DataList> {

    private OnItemClick onItemClick;
    /**
     * Receives the position of a row whose close control was tapped; it is called only from rows
     * with status "0" or "5".
     */
    private OnDeleteListener onDeleteListener;
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public OnItemClick getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public OnDeleteListener getOnDeleteListener() {
        return onDeleteListener;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public MyWaybillAdapter(int layoutResId, List data,String type) {
        super(layoutResId, data);
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, DataList bean, int position) {

        // Visibility is set in every case because rows are recycled; an unknown or missing status
        // shows no status and no close button.
        TextView tvClose= helper.getView(R.id.tvClose);

        LinearLayout linearItem= helper.getView(R.id.linearItem);
        // The handler keeps this bind's position and replaces any listener left on the recycled
        // row.
        linearItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick.onItemClick(position);
            }
        });
        // Weight and bulk are joined with no separator, and a missing one is skipped; for example,
        // weight "2t" and bulk "3m³" give "2t3m³".
        StringBuilder info= new StringBuilder();
        if (bean.getGoodsWeight()!=null){
            info.append(bean.getGoodsWeight());
        }
        if (bean.getGoodsBulk()!=null){
            info.append(bean.getGoodsBulk());
        }

        TextView tvStartPos= helper.getView(R.id.tvStartPos);
        // The route is built from the start and end position fields, and a null field shows as
        // "null".
        tvStartPos.setText(bean.getStartPos()+" ⇀ "+bean.getEndPos());

        TextView tvInfo= helper.getView(R.id.tvInfo);
        // The text reads user car type / car length, then car type / cargo, then goods type,
        // separated by two spaces.
        tvInfo.setText(bean.getUserCarType()+"/"+bean.getCarLength()+"  "+bean.getCarType()+"/"+info.toString()+"  "+bean.getGoodsType());

        TextView tvTimeAndStyle= helper.getView(R.id.tvTimeAndStyle);
        tvTimeAndStyle.setText("装车时间"+bean.getLoadingTime()+"  "+bean.getType());

        TextView tvTime= helper.getView(R.id.tvTime);
        tvTime.setText(bean.getPublishTime());

        // A null status is turned into "" so the string switch can run; it then falls through to
        // the default branch.
        switch (bean.getStatus() == null ? "" : bean.getStatus()){
            case "0":
                // Only status "0" (审核中, under review) and status "5" (待分配, awaiting assignment)
                // show the close control and attach its click handler.
                tvClose.setVisibility(View.VISIBLE);
                tvClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onDeleteListener.onDeleteListener(position);
                    }
                });
                TextView tvStatus= helper.getView(R.id.tvStatus);
                tvStatus.setText("审核中");
                break;
            case "1":
                // A hidden control may still hold a handler from an earlier bind, but a GONE view
                // receives no taps.
                tvClose.setVisibility(View.GONE);
                TextView tvStatus1= helper.getView(R.id.tvStatus);
                // Status "1" shows 发布中 (publishing), "2" 待装车 (awaiting loading), "3" 已完成
                // (completed) and "4" 已关闭 (closed).
                tvStatus1.setText("发布中");
                break;
            case "2":
                tvClose.setVisibility(View.GONE);
                TextView tvStatus2= helper.getView(R.id.tvStatus);
                tvStatus2.setText("待装车");
                break;
            case "3":
                tvClose.setVisibility(View.GONE);
                TextView tvStatus3= helper.getView(R.id.tvStatus);
                tvStatus3.setText("已完成");
                break;
            case "4":
                tvClose.setVisibility(View.GONE);
                TextView tvStatus4= helper.getView(R.id.tvStatus);
                tvStatus4.setText("已关闭");
                break;
            case "5":
                tvClose.setVisibility(View.VISIBLE);
                tvClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onDeleteListener.onDeleteListener(position);
                    }
                });
                TextView tvStatus5= helper.getView(R.id.tvStatus);
                tvStatus5.setText("待分配");
                break;
            default:
                tvClose.setVisibility(View.GONE);
                TextView tvStatusNone= helper.getView(R.id.tvStatus);
                // The label is cleared so a recycled row does not keep the status of the row it
                // showed before.
                tvStatusNone.setText("");
                break;
        }
    }
}
