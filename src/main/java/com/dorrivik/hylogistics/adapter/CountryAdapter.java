package com.dorrivik.hylogistics.adapter;

import android.content.Context;

import java.util.List;

/**
 * District column of the address picker; a new list puts the choice back on its first row ("不限").
 */
public class CountryAdapter extends AreaAdapter {
    public CountryAdapter(Context context, List<String> list) {
        super(context, list);
    }

    public String getCountry() {
        return getSelected();
    }
}
