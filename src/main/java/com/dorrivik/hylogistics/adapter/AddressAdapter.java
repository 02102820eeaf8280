/*
 * Binds each address to a row, joining city and street into one line, and forwards row taps to the
 * OnItemClick given through setOnItemClick. selectPos starts at -1, so no row is ticked until
 * setSelectPos is called, and that call redraws the whole list.
 */
package com.dorrivik.hylogistics.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.base_libs.base.baseadapter.BaseQuickAdapter;
import com.dorrivik.base_libs.base.baseadapter.BaseViewHolder;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.bean.DataList;
import com.dorrivik.hylogistics.listener.OnItemClick;

import java.util.List;

/**
 * Delivery address rows (name, phone, region and street); a tap on a row is reported by position.
 * When built with select true each row shows a tick, filled on the row at selectPos.
 */
public class AddressAdapter extends BaseQuickAdapter<DataList> {
    private boolean select;
    private int selectPos = -1;
    private OnItemClick onItemClick;

    public AddressAdapter(int layoutResId, List<DataList> data, boolean select) {
        super(layoutResId, data);
        this.select = select;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, DataList item, final int position) {
        ((TextView) helper.getView(R.id.tvName)).setText(item.getUsername());
        ((TextView) helper.getView(R.id.tvPhone)).setText(item.getUserPhone());
        ((TextView) helper.getView(R.id.tvAddress)).setText(item.getCity() + item.getAddress());
        ImageView ivSelect = helper.getView(R.id.ivSelect);
        // select is fixed at construction, so the tick shows either on every row or on none.
        ivSelect.setVisibility(select ? View.VISIBLE : View.GONE);
        // For example, after setSelectPos(2) only the third row shows iv_select and all others
        // show iv_noselect.
        ivSelect.setImageResource(position == selectPos ? R.mipmap.iv_select : R.mipmap.iv_noselect);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a check, so it has to be set before rows can be
                // tapped; position is the one captured when the row was bound.
                onItemClick.onItemClick(position);
            }
        });
    }
}
