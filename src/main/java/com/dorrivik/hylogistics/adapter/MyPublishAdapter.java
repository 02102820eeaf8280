/*
 * Binds each published service's name, content and publish time into a row, and turns taps on the
 * row's edit and delete views into calls on listeners the caller sets, passing the row's position
 * so the caller can find the DataList in its own list.
 */
package com.dorrivik.hylogistics.adapter;

import android.view.View;
import android.widget.TextView;

import com.dorrivik.base_libs.base.baseadapter.BaseQuickAdapter;
import com.dorrivik.base_libs.base.baseadapter.BaseViewHolder;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.bean.DataList;
import com.dorrivik.hylogistics.listener.OnDeleteListener;
import com.dorrivik.hylogistics.listener.OnEditListener;

import java.util.List;

/**
 * The user's own published services, each row offering edit and delete, both reported by
 * position.
 */
public class MyPublishAdapter extends BaseQuickAdapter<DataList> {
    /**
     * Both listeners are called in onClick without a null check, so each must be set through its
     * setter before its view can be tapped.
     */
    private OnEditListener onEditListener;
    private OnDeleteListener onDeleteListener;

    public MyPublishAdapter(int layoutResId, List<DataList> data) {
        super(layoutResId, data);
    }

    public void setOnEditListener(OnEditListener onEditListener) {
        this.onEditListener = onEditListener;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, DataList item, final int position) {
        ((TextView) helper.getView(R.id.tvName)).setText(item.getServiceName());
        ((TextView) helper.getView(R.id.tvContent)).setText(item.getServiceContent());
        ((TextView) helper.getView(R.id.tvTime)).setText(item.getPublishTime());
        // A new click listener is set on every bind, replacing the one from the row's earlier use,
        // so a recycled row reports its current position and not the one it first showed.
        helper.getView(R.id.tvEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the final parameter captured when the row was bound; the listener
                // gets only this index, not the item.
                onEditListener.onEditListener(position);
            }
        });
        helper.getView(R.id.tvDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteListener.onDeleteListener(position);
            }
        });
    }
}
