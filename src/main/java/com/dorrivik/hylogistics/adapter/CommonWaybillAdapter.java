/*
 * Turns each saved waybill into a route line and a details line, and wires each row's edit and
 * delete buttons to the two listeners by position. Both listeners are called without a check, so
 * they have to be set before the buttons are used.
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
 * Common (frequently sent) waybills; edit hands a row back to the send form, delete removes it,
 * both reported by position.
 */
public class CommonWaybillAdapter extends BaseQuickAdapter<DataList> {
    private OnEditListener onEditListener;
    private OnDeleteListener onDeleteListener;

    public CommonWaybillAdapter(int layoutResId, List<DataList> data) {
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
        // Weight and bulk are joined with no separator, and a null one is skipped. For example,
        // weight "5" and bulk "10" give "510", while a null bulk gives just "5".
        StringBuilder info = new StringBuilder();
        if (item.getGoodsWeight() != null) {
            info.append(item.getGoodsWeight());
        }
        if (item.getGoodsbulk() != null) {
            info.append(item.getGoodsbulk());
        }
        ((TextView) helper.getView(R.id.tvStartPos)).setText(item.getStartPos() + " ⇀ " + item.getEndPos());
        ((TextView) helper.getView(R.id.tvInfo)).setText(item.getUserCarType() + "/" + item.getCarLength() + "  " + item.getCarType() + "/" + info.toString() + "  " + item.getGoodsType());
        helper.getView(R.id.tvEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the row is bound, so the caller looks up the item in
                // its own list.
                onEditListener.onEditListener(position);
            }
        });
        helper.getView(R.id.tvDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting here only reports the position; the caller has to remove the item and
                // refresh the list.
                onDeleteListener.onDeleteListener(position);
            }
        });
    }
}
