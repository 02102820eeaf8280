/*
 * Lists gifts with a title, a content text and one action label. The label depends on a single
 * type string that is shared by all rows, not on the row itself. The type is set in the
 * constructor and can be changed with setType; the new value appears only on rows bound after the
 * change. A tap on the row goes to OnItemClick with its position, and a tap on the label goes to
 * OnGetListener with the position and the type.
 */
package com.dorrivik.hylogistics.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivik.base_libs.base.baseadapter.BaseQuickAdapter;
import com.dorrivik.base_libs.base.baseadapter.BaseViewHolder;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.bean.DataList;
import com.dorrivik.hylogistics.listener.OnGetListener;
import com.dorrivik.hylogistics.listener.OnItemClick;

import java.util.List;

public class GiftAdapter extends BaseQuickAdapter<DataList> {

    private OnItemClick onItemClick;
    private OnGetListener onGetListener;
    /**
     * Chooses the action label for all rows at once; the constructor overwrites this initial
     * value.
     */
    private String type = "";

    public GiftAdapter(int layoutResId, List data,String type) {
        super(layoutResId, data);
        this.type=type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public OnItemClick getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public OnGetListener getOnGetListener() {
        return onGetListener;
    }

    public void setOnGetListener(OnGetListener onGetListener) {
        this.onGetListener = onGetListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, DataList bean, int position) {

        TextView tvTitle= helper.getView(R.id.tvTitle);
        tvTitle.setText(bean.getGiftTitle());

        TextView tvContent= helper.getView(R.id.tvContent);
        tvContent.setText(bean.getGiftContent());

        TextView tvStatus= helper.getView(R.id.tvStatus);
        // Type "0" shows 去领取 (go claim), "2" 查看订单 (view order), "3" 已失效 (expired) and "4" 查看详情
        // (view details). Any other value matches no case, so the label keeps its text from the
        // layout or from an earlier bind.
        switch (type){
            case "0":
                tvStatus.setText("去领取");
                break;
            case "2":
                tvStatus.setText("查看订单");
                break;
            case "3":
                tvStatus.setText("已失效");
                break;
            case "4":
                tvStatus.setText("查看详情");
                break;
        }

        LinearLayout linearItem= helper.getView(R.id.linearItem);
        linearItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick.onItemClick(position);
            }
        });

        tvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type field is read when the click happens, not when the row is bound. After
                // setType, a row that has not been rebound reports the new type while still
                // showing the old label.
                onGetListener.onGet(position,type);
            }
        });
    }
}
