/*
 * Shows a list of bank cards, with the bank name and the card number on each row. Taps are
 * forwarded to two listeners set from outside. A tap on the delete icon reports the row's position
 * to the OnDeleteListener, and a tap anywhere else on the row reports it to OnItemClick. Both
 * listeners must be set before the user taps, because the click handlers call them directly.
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
import com.dorrivik.hylogistics.listener.OnDeleteListener;
import com.dorrivik.hylogistics.listener.OnItemClick;

import java.util.List;

public class CardAdapter extends BaseQuickAdapter {
    /**
     * Receives the position of a row whose delete icon was tapped; set through
     * setOnDeleteListener.
     */
    private OnDeleteListener onDeleteListener;
    private OnItemClick onItemClick;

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

    public CardAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item, int position) {
        // Items come in untyped, so each one must be a DataList or the cast throws.
        DataList bean= (DataList) item;

        TextView tvBank= helper.getView(R.id.tvBank);
        tvBank.setText(bean.getBankName());

        TextView tvCardNum= helper.getView(R.id.tvCardNum);
        // The label "银行卡号：" (bank card number) is put in front of the number; a null number shows
        // as "null", since string concatenation turns null into that text.
        tvCardNum.setText("银行卡号："+bean.getCardNum());

        ImageView ivDelete= helper.getView(R.id.ivDelete);
        // The handler keeps the position from this bind, and setting a new listener replaces the
        // one from the row the recycled view showed before.
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDeleteListener.onDeleteListener(position);
            }
        });

        LinearLayout linearItem= helper.getView(R.id.linearItem);
        linearItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick.onItemClick(position);
            }
        });
    }
}
