package com.dorrivik.base_libs.base.baseadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list: each row is inflated from one layout and filled by convert.
 * Binding the last row asks the load-more listener for the next page once, until loadComplete.
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context mContext;
    private int mLayoutResId;
    protected List<T> mData;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadingMore;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mLayoutResId = layoutResId;
        // A null list becomes an empty one, so getItemCount() never meets null.
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Taken from the parent when a row is created, so mContext is null before the first row.
        mContext = parent.getContext();
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert(holder, mData.get(position), position);
        // mLoadingMore stays true until loadComplete(). Scrolling over the last row again does not
        // ask a second time for the same page.
        if (position == mData.size() - 1 && mRequestLoadMoreListener != null && !mLoadingMore) {
            mLoadingMore = true;
            mRequestLoadMoreListener.onLoadMoreRequested();
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    protected abstract void convert(BaseViewHolder helper, T item, int position);

    public T getItem(int position) {
        return mData.get(position);
    }

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void addData(List<T> newData) {
        // Appends to the held list itself, which may be the list passed to the constructor or
        // setNewData.
        mData.addAll(newData);
        // Example: 10 rows plus 5 new gives an inserted range starting at 15 - 5 = 10, with a
        // count of 5.
        notifyItemRangeInserted(mData.size() - newData.size(), newData.size());
    }

    /**
     * Rows capture their position in convert, so all rows are bound again after a removal.
     */
    public void remove(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    /** Rows are shown without an item animation, whichever one is asked for. */
    public void openLoadAnimation(int animationType) {
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        this.mRequestLoadMoreListener = requestLoadMoreListener;
    }

    /**
     * Must follow each page, whether it loaded or failed, or load-more is never asked again.
     */
    public void loadComplete() {
        mLoadingMore = false;
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
