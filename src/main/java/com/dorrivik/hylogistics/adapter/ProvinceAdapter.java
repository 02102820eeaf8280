package com.dorrivik.hylogistics.adapter;

import android.content.Context;

import java.util.List;

/**
 * Province column of the address picker; the chosen row starts at the first one.
 */
public class ProvinceAdapter extends AreaAdapter {
    public ProvinceAdapter(Context context, List<String> list) {
        super(context, list);
    }

    /**
     * Returns the name of the chosen row, the first one until another is picked.
     */
    public String getProvince() {
        return getSelected();
    }
}
