package com.dorrivik.hylogistics.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorrivik.hylogistics.R;

import java.util.ArrayList;

public class GridAdapter extends BaseAdapter {

    private int maxNum;
    /**
     * The caller's own list, held by reference; changes the caller makes to it show after
     * notifyDataSetChanged.
     */
    private ArrayList<String> list;
    private Context context;

    public GridAdapter(Context mContext, ArrayList<String> mSelectPath, int maxNum) {
        this.context = mContext;
        list = mSelectPath;
        this.maxNum=maxNum;
    }

    @Override
    public int getCount() {
        // Example: with maxNum 9, three paths give 4 cells and the fourth is empty; nine paths
        // give 9 cells and no empty one.
        return list.size() >= maxNum ? list.size() : list.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // An empty list yields null for any position.
        return list.size() == 0 ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_img, parent, false);
            holder.ivImg = (ImageView) convertView.findViewById(R.id.ivImg);
            holder.ivDelete = (ImageView) convertView.findViewById(R.id.ivDelete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The empty cell is the one just after the last path, and it exists only while the list is
        // below maxNum. Its delete icon is hidden and its image is cleared, because the recycled
        // view may have shown a picture before.
        if (position == list.size() && list.size() < maxNum) {
            holder.ivDelete.setVisibility(View.GONE);
            holder.ivImg.setImageDrawable(null);
        } else {
            if (list.get(position) != null) {
                holder.ivDelete.setVisibility(View.VISIBLE);
                if (list != null && list.get(position) != null) {
                    // The test only looks for "http" anywhere in the string, so https addresses
                    // also match.
                    if (list.get(position).contains("http")) {
                        Glide.with(context).load(list.get(position)).centerCrop().into(holder.ivImg);
                    } else {
                        Glide.with(context).load("file://" + list.get(position)).centerCrop().into(holder.ivImg);
                    }
                }
            }
        }
        return convertView;
    }

    class ViewHolder {
        private ImageView ivImg;
        private ImageView ivDelete;
    }
}
