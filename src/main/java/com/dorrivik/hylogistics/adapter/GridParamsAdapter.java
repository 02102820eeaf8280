/*
 * Shows CarTypeList names in a grid and highlights any number of cells: those whose positions
 * appear in the selectPos list. setSelectPos keeps the caller's list itself rather than a copy, so
 * later changes to it show on the next redraw, which the caller has to trigger.
 */
package com.dorrivik.hylogistics.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.bean.CarTypeList;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of car options of one kind (use type, length or car type); every position in selectPos is
 * highlighted.
 */
public class GridParamsAdapter extends BaseAdapter {
    private Context context;
    private List<CarTypeList> list;
    /**
     * Starts empty, so nothing is highlighted before setSelectPos is called.
     */
    private List<Integer> selectPos = new ArrayList<>();

    public GridParamsAdapter(Context context, List<CarTypeList> list) {
        this.context = context;
        this.list = list;
    }

    public void setSelectPos(List<Integer> selectPos) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_params, parent, false);
        }
        TextView tvText = (TextView) convertView.findViewById(R.id.tvText);
        tvText.setText(list.get(position).getName());
        // position is boxed to an Integer and compared by value. For example, a selectPos of [0,
        // 3] marks the first and fourth cells.
        tvText.setBackgroundResource(selectPos.contains(position) ? R.drawable.bt_select_stroke : R.drawable.bg_stroke);
        return convertView;
    }
}
