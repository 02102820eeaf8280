/*
 * Binds each row of a list to an image and a title taken from a DataList item, and loads the image
 * through Glide into the row's ImageView, cropped to fill it.
 */
package com.dorrivik.hylogistics.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorrivik.base_libs.base.baseadapter.BaseQuickAdapter;
import com.dorrivik.base_libs.base.baseadapter.BaseViewHolder;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.bean.DataList;

import java.util.List;

public class ActivityCenterAdapter extends BaseQuickAdapter {
    public ActivityCenterAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item, int position) {
        // The base adapter hands items over untyped, so every item must be a DataList; any other
        // type throws ClassCastException here.
        DataList bean = (DataList) item;

        ImageView ivImg = helper.getView(R.id.ivImg);
        // A null image clears what the recycled ImageView loaded for its previous row.
        if (bean.getActivityImg() != null) {
            Glide.with(mContext).load(bean.getActivityImg()).centerCrop().into(ivImg);
        } else {
            Glide.clear(ivImg);
        }

        // The title is written only when present, so a null title leaves the TextView as it is.
        if (bean.getActivityTitle()!=null){
            TextView tvTitle = helper.getView(R.id.tvTitle);
            tvTitle.setText(bean.getActivityTitle());
        }
    }
}
