/*
 * Binds service postings into rows showing name, content, publisher and publish time. It forwards
 * two taps to caller-supplied listeners: a tap on the row goes to OnItemClick, and a tap on the
 * call icon goes to OnCallListener. Each carries the row's bound position, and the caller looks up
 * the entry and acts on it.
 */
package com.dorrivik.hylogistics.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivik.base_libs.base.baseadapter.BaseQuickAdapter;
import com.dorrivik.base_libs.base.baseadapter.BaseViewHolder;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.bean.DataList;
import com.dorrivik.hylogistics.listener.OnCallListener;
import com.dorrivik.hylogistics.listener.OnItemClick;

import java.util.List;

public class ServiceAdapter extends BaseQuickAdapter<DataList> {

    public OnItemClick getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Both listeners are called without a null check, so each must be set before the user can tap
     * a row or its call icon.
     */
    private OnItemClick onItemClick;
    private OnCallListener onCallListener;

    public OnCallListener getOnCallListener() {
        return onCallListener;
    }

    public void setOnCallListener(OnCallListener onCallListener) {
        this.onCallListener = onCallListener;
    }

    public ServiceAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataList bean, final int position) {
        LinearLayout linearItem = (LinearLayout) helper.getView(R.id.linearItem);
        // The listeners are set again on every bind so the captured position matches the row the
        // recycled view now shows.
        linearItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onItemClick(position);
            }
        });
        ((TextView) helper.getView(R.id.tvPosition)).setText(bean.getServiceName());
        ((TextView) helper.getView(R.id.tvDesc)).setText(bean.getServiceContent());
        ((TextView) helper.getView(R.id.tvName)).setText(bean.getPublishUserName());
        ((TextView) helper.getView(R.id.tvTime)).setText(bean.getPublishTime());
        ((ImageView) helper.getView(R.id.ivCall)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCallListener.call(position);
            }
        });
    }
}
