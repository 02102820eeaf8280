/*
 * Fills the personal centre's menu grid from two parallel int arrays, one of drawable ids and one
 * of string resource ids, reusing each cell's views through a ViewHolder kept in the cell's tag.
 */
package com.dorrivik.hylogistics.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.hylogistics.R;

/**
 * Menu grid of the personal centre: cell i shows icon imgList[i] above string titles[i].
 */
public class PersonAdapter extends BaseAdapter {
    private Context context;
    private int[] imgList;
    /**
     * String resource ids, not text; getItem returns the id boxed as an Integer, and setText(int)
     * resolves it.
     */
    private int[] titles;

    public PersonAdapter(Context context, int[] imgList, int[] titles) {
        this.context = context;
        this.imgList = imgList;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The count comes from titles alone, so imgList must have at least titles.length entries.
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up once per inflated cell and kept in the tag; a recycled cell reads
        // them back instead of calling findViewById again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_person, parent, false);
            holder.ivImg = (ImageView) convertView.findViewById(R.id.ivImg);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.ivImg.setImageResource(imgList[position]);
        holder.tvTitle.setText(titles[position]);
        return convertView;
    }

    /**
     * Holds the two views found in one inflated item_person cell.
     */
    class ViewHolder {
        private ImageView ivImg;
        private TextView tvTitle;
    }
}
