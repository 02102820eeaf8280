package com.dorrivik.hylogistics.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivik.hylogistics.R;

import java.util.List;

/**
 * District column of the address picker; a tap only moves the choice, which a new list resets to
 * its first row ("不限").
 */
public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.ViewHolder> {
    private Context context;
    private List<String> list;
    private int selectionPosition;

    public CountryAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setList(List<String> list) {
        setList2selectionPosition(list, 0);
    }

    /**
     * Shows another district list with the given row chosen.
     */
    public void setList2selectionPosition(List<String> list, int selectionPosition) {
        this.list = list;
        this.selectionPosition = selectionPosition;
        notifyDataSetChanged();
    }

    public String getCountry() {
        return list.get(selectionPosition);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_area_name, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvName.setText(list.get(position));
        holder.tvName.setTextColor(ContextCompat.getColor(context, position == selectionPosition ? R.color.red : R.color.grey3));
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectionPosition = position;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
        }
    }
}
