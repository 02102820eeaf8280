/*
 * Shows goods types as a single-choice list: each row shows the type name, and only the row whose
 * position equals selectPos gets the check icon and the selected stroke background.
 */
package com.dorrivik.hylogistics.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.base_libs.base.baseadapter.BaseQuickAdapter;
import com.dorrivik.base_libs.base.baseadapter.BaseViewHolder;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.bean.DataList;

import java.util.List;

public class SelectGoodsInfoAdapter extends BaseQuickAdapter {
    /**
     * -1 marks nothing selected; setSelectPos only stores the value, so the caller must refresh
     * the list for the highlight to move.
     */
    private int selectPos = -1;

    public SelectGoodsInfoAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item, int position) {
        DataList info = (DataList) item;
        TextView tvText = (TextView) helper.getView(R.id.tvText);
        ImageView ivSelect = (ImageView) helper.getView(R.id.ivSelect);
        tvText.setText(info.getGoodsTypeName());
        // Both branches set the icon and background, so a recycled row never keeps a highlight
        // from its previous position.
        if (selectPos == position) {
            ivSelect.setVisibility(View.VISIBLE);
            tvText.setBackgroundResource(R.drawable.bt_select_stroke);
        } else {
            ivSelect.setVisibility(View.GONE);
            tvText.setBackgroundResource(R.drawable.bg_stroke);
        }
    }
}
