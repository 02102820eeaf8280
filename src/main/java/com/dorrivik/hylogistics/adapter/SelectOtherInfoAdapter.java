/*
 * Renders three option rows whose headings come from the item's other-type code (loading method,
 * payment method, remark), each with a grid of choices. A tap marks one cell in that grid and
 * stores its index in typeId, payId or remarkId by row position. Only a tap in row 2 is also
 * reported to the OnSelectListener, with the row position and cell index.
 */
package com.dorrivik.hylogistics.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dorrivik.base_libs.base.baseadapter.BaseQuickAdapter;
import com.dorrivik.base_libs.base.baseadapter.BaseViewHolder;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.bean.DataList;
import com.dorrivik.hylogistics.listener.OnSelectListener;
import com.dorrivik.hylogistics.view.NoScrollGridView;

import java.util.List;

public class SelectOtherInfoAdapter extends BaseQuickAdapter {
    /**
     * Each stays -1 until a cell in its row (0, 1 or 2) is tapped.
     */
    private int typeId = -1;
    private int payId = -1;
    private int remarkId = -1;
    private OnSelectListener onSelectListener;

    public OnSelectListener getOnSelectListener() {
        return onSelectListener;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getPayId() {
        return payId;
    }

    public void setPayId(int payId) {
        this.payId = payId;
    }

    public int getRemarkId() {
        return remarkId;
    }

    public void setRemarkId(int remarkId) {
        this.remarkId = remarkId;
    }

    public SelectOtherInfoAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item, final int pos) {
        DataList info = (DataList) item;
        // Codes other than "0", "1" or "2" set no heading and leave tvType's text unchanged.
        switch (info.getOtherType()) {
            case "0":
                ((TextView) helper.getView(R.id.tvType)).setText("装卸方式");
                break;
            case "1":
                ((TextView) helper.getView(R.id.tvType)).setText("付款方式");
                break;
            case "2":
                ((TextView) helper.getView(R.id.tvType)).setText("备注");
                break;
        }
        NoScrollGridView gvList = (NoScrollGridView) helper.getView(R.id.gvList);
        GridOtherParamsAdapter adapter = new GridOtherParamsAdapter(mContext, info.getOtherList());
        gvList.setAdapter(adapter);
        gvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (pos == 0) {
                    typeId = position;
                } else if (pos == 1) {
                    payId = position;
                } else if (pos == 2) {
                    remarkId = position;
                    // A row-2 tap calls the listener directly, so setOnSelectListener must be
                    // called before the user can reach that row.
                    onSelectListener.onSelect(pos,position);
                }
                // The grid holds one selection: setSelectPos replaces the previous index, so
                // tapping cell 3 after cell 1 moves the highlight to 3, in every row including
                // those outside 0 to 2.
                adapter.setSelectPos(position);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
