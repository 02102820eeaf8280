package com.dorrivik.hylogistics.adapter;

import android.content.Context;

import java.util.List;

/**
 * City column of the address picker; a new list puts the choice back on its first city.
 */
public class CityAdapter extends AreaAdapter {
    public CityAdapter(Context context, List<String> list) {
        super(context, list);
    }

    /**
     * With a fresh list from setList this is the first city.
     */
    public String getCity() {
        return getSelected();
    }
}
