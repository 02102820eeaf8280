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
 * One column of the address picker (province, city or district): a list of names whose chosen row
 * is shown red; a tap chooses the row and tells the listener, if one is set.
 */
public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.ViewHolder> {
    private Context context;
    private List<String> list;
    /**
     * Starts at 0, so the first row is chosen until told otherwise. getSelected relies on it being
     * inside the list.
     */
    private int selectionPosition;
    private OnItemClickListener onItemClickListener;

    public AreaAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Marks a row as chosen without telling the listener.
     */
    public void setselectionPosition(int selectionPosition) {
        this.selectionPosition = selectionPosition;
        notifyDataSetChanged();
    }

    /**
     * Shows another list with the given row chosen.
     */
    public void setList2selectionPosition(List<String> list, int selectionPosition) {
        // The list is kept as given, and the position must be valid for it.
        this.list = list;
        setselectionPosition(selectionPosition);
    }

    /**
     * Shows another list with its first row chosen.
     */
    public void setList(List<String> list) {
        setList2selectionPosition(list, 0);
    }

    protected String getSelected() {
        // An empty list, or a position past the end, makes get throw.
        return list.get(selectionPosition);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_area_name, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvName.setText(list.get(position));
        // Every row is recoloured on each bind, so a reused row loses a stale red.
        holder.tvName.setTextColor(ContextCompat.getColor(context, position == selectionPosition ? R.color.red : R.color.grey3));
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is chosen before the listener runs, so the listener can already read
                // getSelected.
                setselectionPosition(position);
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
        }
    }
}
