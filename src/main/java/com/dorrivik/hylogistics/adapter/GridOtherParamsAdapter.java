/*
 * Fills a grid with OtherInfo texts, one cell each, and gives at most one cell the selected
 * border. setSelectPos only stores the index, so the caller has to call notifyDataSetChanged for
 * the grid to redraw.
 */
package com.dorrivik.hylogistics.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.bean.OtherInfo;

import java.util.List;

/**
 * Single-choice grid of other options (loading method, payment method or remark); selectPos -1
 * highlights nothing.
 */
public class GridOtherParamsAdapter extends BaseAdapter {
    private Context context;
    private List<OtherInfo> list;
    private int selectPos = -1;

    public GridOtherParamsAdapter(Context context, List<OtherInfo> list) {
        this.context = context;
        this.list = list;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Cells are reused when the grid passes one back, so the background is set for every
            // position, not only for the selected one.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_params, parent, false);
        }
        TextView tvText = (TextView) convertView.findViewById(R.id.tvText);
        tvText.setText(list.get(position).getData());
        // For example, selectPos 2 gives cell 2 bt_select_stroke and every other cell bg_stroke;
        // -1 matches no cell.
        tvText.setBackgroundResource(selectPos == position ? R.drawable.bt_select_stroke : R.drawable.bg_stroke);
        return convertView;
    }
}
