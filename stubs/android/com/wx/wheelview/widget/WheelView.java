/*
 * Shows an adapter's strings as a single-choice list sized to wheelSize rows of 44dp. Picking a
 * row, by tap or through setWheelData (which picks row 0), checks that row and fills any joined
 * wheel with the list joinedDatas holds for that row's string.
 */
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the WheelView picker library, which no registry serves: a single-choice list of
 * wheelSize rows. A joined wheel shows the list that joinDatas keys by this wheel's current item,
 * and follows every change of it.
 */
public class WheelView extends ListView {
    public enum Skin {
        Holo
    }

    private ArrayWheelAdapter adapter;
    private int wheelSize = 3;
    private WheelView joinedWheel;
    private Map<String, List<String>> joinedDatas;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(position);
            }
        });
    }

    public void setWheelAdapter(ArrayWheelAdapter adapter) {
        this.adapter = adapter;
        setAdapter(adapter);
    }

    /** Holo: a light background with thin grey dividers and a highlighted chosen row. */
    public void setSkin(Skin skin) {
        setBackgroundColor(0xFFFFFFFF);
        setSelector(new ColorDrawable(0xFFE0E0E0));
        setDivider(new ColorDrawable(0xFFCCCCCC));
        setDividerHeight(1);
    }

    public void setWheelSize(int wheelSize) {
        this.wheelSize = wheelSize;
        requestLayout();
    }

    public void setWheelData(List<String> data) {
        adapter.setData(data);
        select(0);
    }

    public int getSelection() {
        return getCurrentPosition();
    }

    public int getCurrentPosition() {
        int position = getCheckedItemPosition();
        return position < 0 ? 0 : position;
    }

    public void join(WheelView wheelView) {
        joinedWheel = wheelView;
    }

    public void joinDatas(Map<String, List<String>> datas) {
        joinedDatas = datas;
    }

    private void select(int position) {
        if (adapter.getCount() == 0) {
            return;
        }
        setItemChecked(position, true);
        if (joinedWheel != null && joinedDatas != null) {
            joinedWheel.setWheelData(joinedDatas.get(adapter.getItem(position)));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rowHeight = (int) (44 * getResources().getDisplayMetrics().density);
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(rowHeight * wheelSize, MeasureSpec.EXACTLY));
    }
}
