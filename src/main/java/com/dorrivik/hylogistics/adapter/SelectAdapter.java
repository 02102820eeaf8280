package com.dorrivik.hylogistics.adapter;

import android.widget.TextView;

import com.dorrivik.base_libs.base.baseadapter.BaseQuickAdapter;
import com.dorrivik.base_libs.base.baseadapter.BaseViewHolder;
import com.dorrivik.hylogistics.R;

import java.util.List;

/**
 * Plain text rows of a drop-down choice list; taps are handled by the caller's touch listener.
 */
public class SelectAdapter extends BaseQuickAdapter<String> {
    public SelectAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    /**
     * Only the text is bound and no click listener is set here, so taps have to be caught by the
     * caller on the list.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item, int position) {
        TextView tvText = helper.getView(R.id.tvText);
        tvText.setText(item);
    }
}
