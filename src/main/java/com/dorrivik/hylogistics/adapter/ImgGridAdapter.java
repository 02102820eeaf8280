/*
 * Backs a grid with one cell per image address in imgList, inflating item_img_grid only when no
 * recycled view is passed in and having Glide load the address into the cell's ivImg,
 * centre-cropped.
 */
package com.dorrivik.hylogistics.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorrivik.hylogistics.R;

import java.util.List;

/**
 * Read-only grid of a service's photos, loaded from their addresses.
 */
public class ImgGridAdapter extends BaseAdapter {
    private Context context;
    private List<String> imgList;

    public ImgGridAdapter(Context context, List<String> imgList) {
        this.context = context;
        this.imgList = imgList;
    }

    @Override
    public int getCount() {
        // A service published without photos comes with no image list at all.
        return imgList == null ? 0 : imgList.size();
    }

    @Override
    public Object getItem(int position) {
        return imgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing parent with false takes the layout params from the grid without attaching
            // the view, since the grid attaches what getView returns.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_img_grid, parent, false);
        }
        ImageView ivImg = (ImageView) convertView.findViewById(R.id.ivImg);
        // Glide binds the request to ivImg, so a recycled cell's earlier load is replaced by this
        // position's image rather than showing both.
        Glide.with(context).load(imgList.get(position)).centerCrop().into(ivImg);
        return convertView;
    }
}
