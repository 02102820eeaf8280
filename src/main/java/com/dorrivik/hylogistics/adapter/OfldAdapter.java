/*
 * Shows bidding rows with the route, cargo, payment and type, price, publish time and a countdown
 * to the start or end of bidding, depending on the status. A row's bidding times are read as the
 * milliseconds left at the moment the row reached the adapter. For this, setNewData and addData
 * stamp each row with the elapsed-realtime clock before passing it to the base adapter, and
 * convert subtracts the time passed since that stamp. Every countdown view that gets bound is
 * kept, so cancelAllTimers can stop them all. Taps on the row and on the phone number, and the end
 * of a countdown, are each sent to their own listener.
 */
package com.dorrivik.hylogistics.adapter;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.dorrivik.base_libs.base.baseadapter.BaseQuickAdapter;
import com.dorrivik.base_libs.base.baseadapter.BaseViewHolder;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.bean.DataList;
import com.dorrivik.hylogistics.listener.OnCallListener;
import com.dorrivik.hylogistics.listener.OnEndListener;
import com.dorrivik.hylogistics.listener.OnItemClick;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OfldAdapter extends BaseQuickAdapter {

    private OnItemClick onItemClick;
    private OnCallListener onCallListener;
    /**
     * Told which countdown ended, 1 for bidding start or 2 for bidding end, together with the
     * row's position.
     */
    private OnEndListener onEndListener;
    /**
     * Every countdown view bound so far; recycled views are kept once.
     */
    private final Set<CountdownView> countViews = new HashSet<>();
    /**
     * When each row arrived. Its bidding times are the time left then, so a row bound later counts
     * down only what remains.
     */
    private final Map<Object, Long> arrivedAt = new HashMap<>();

    public OnItemClick getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public OnCallListener getOnCallListener() {
        return onCallListener;
    }

    public void setOnCallListener(OnCallListener onCallListener) {
        this.onCallListener = onCallListener;
    }

    public OnEndListener getOnEndListener() {
        return onEndListener;
    }

    public void setOnEndListener(OnEndListener onEndListener) {
        this.onEndListener = onEndListener;
    }

    public OfldAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void setNewData(List data) {
        // Clearing first drops the stamps of the list being replaced, so stale rows do not stay in
        // the map.
        arrivedAt.clear();
        arrived(data);
        super.setNewData(data);
    }

    @Override
    public void addData(List newData) {
        arrived(newData);
        super.addData(newData);
    }

    private void arrived(List rows) {
        // A null list stamps nothing. A row equal to one already stamped gets the newer time,
        // because the map keeps one entry per key.
        for (int i = 0; rows != null && i < rows.size(); i++) {
            arrivedAt.put(rows.get(i), SystemClock.elapsedRealtime());
        }
    }

    /** What is left now of a bidding time that was the time left when the row arrived. */
    private long left(Object item, String time) {
        // Example: a biddingEnd of "60000" for a row stamped 15000 ms ago gives 45000. Rows must
        // have been stamped by setNewData or addData; otherwise unboxing the missing stamp throws
        // NullPointerException, which convert catches.
        return Long.parseLong(time) - (SystemClock.elapsedRealtime() - arrivedAt.get(item));
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item, int position) {
        // Any failure, such as a non-numeric bidding time, is only logged, leaving the row partly
        // bound with its countdown stopped at zero.
        try {
        DataList bean= (DataList) item;

        RelativeLayout relaItem= helper.getView(R.id.relaItem);

        TextView tvPhone= helper.getView(R.id.tvPhone);
        if (bean.getPhone()!=null){
            tvPhone.setText(bean.getPhone());
        }

        relaItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick.onItemClick(position);
            }
        });

        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              onCallListener.call(position);
            }
        });

        CountdownView countView= helper.getView(R.id.countView);
        // The set keeps each recycled view only once and keeps it until cancelAllTimers runs.
        countViews.add(countView);
        // A recycled view stops the countdown of the row it showed before.
        countView.stop();
        countView.allShowZero();
        DynamicConfig.BackgroundInfo backgroundInfo=new DynamicConfig.BackgroundInfo();
        backgroundInfo.setColor(0xffec1d3a).setSize(30f).setRadius(0f).setShowTimeBgDivisionLine(false);
        DynamicConfig.Builder dynamicConfigBuilder = new DynamicConfig.Builder();
        dynamicConfigBuilder.setBackgroundInfo(backgroundInfo);
        // The countdown style is rebuilt on every bind: a coloured square background, size 30, no
        // corner radius and no division line.
        countView.dynamicShow(dynamicConfigBuilder.build());

            StringBuilder info= new StringBuilder();
            if (bean.getGoodsWeight()!=null){
                info.append(bean.getGoodsWeight());
            }
            if (bean.getGoodsBulk()!=null){
                info.append(bean.getGoodsBulk());
            }
            TextView tvTimeAndStyle= helper.getView(R.id.tvTimeAndStyle);

            TextView tvStartPos= helper.getView(R.id.tvStartPos);
            tvStartPos.setText(bean.getDeparture()+" ⇀ "+bean.getArrive());

            TextView tvInfo= helper.getView(R.id.tvInfo);
            tvInfo.setText(bean.getUserCarType()+"/"+bean.getCarLength()+"  "+bean.getCarType()+"/"+info.toString()+"  "+bean.getGoodsType());
            // Example: a pay type X and a type Y give "付款方式:X  Y". A type alone starts with two
            // spaces, and if both are empty the line is hidden.
            String style="";
            if (!TextUtils.isEmpty(bean.getPayType())){
                style+="付款方式:"+bean.getPayType();
            }
            if (!TextUtils.isEmpty(bean.getType())){
                style+="  "+bean.getType();
            }

            if (!TextUtils.isEmpty(style)){
                tvTimeAndStyle.setVisibility(View.VISIBLE);
                tvTimeAndStyle.setText(style);
            }else {
                tvTimeAndStyle.setVisibility(View.GONE);
            }

            TextView tvPrice= helper.getView(R.id.tvPrice);
            tvPrice.setText("￥"+bean.getBiddingPrice());

            TextView tvTime= helper.getView(R.id.tvTime);
            tvTime.setText(bean.getPublishTime());

            TextView tvBid= helper.getView(R.id.tvBid);

            View view= helper.getView(R.id.view);

            TextView tvTips= helper.getView(R.id.tvTips);

            LinearLayout linearCount= helper.getView(R.id.linearCount);

            // Status "0" hides the countdown and greys the row. Status "1" counts down to the
            // start of bidding and status "2" to its end. Any other status leaves the countdown
            // stopped at zero and the backgrounds as they were.
            if ("0".equals(bean.getStatus())){//报价结束
                linearCount.setVisibility(View.GONE);
                view.setBackgroundResource(R.drawable.bg_grey);
                tvBid.setBackgroundResource(R.drawable.bg_grey_circle);
                tvBid.setText("报价结束");
            }else if("1".equals(bean.getStatus())){
                tvBid.setBackgroundResource(R.drawable.bg_red_circle);
                tvBid.setText("立即报价");
                linearCount.setVisibility(View.VISIBLE);
                linearCount.setBackgroundResource(R.drawable.bg_yellow_stroke);
                tvTips.setText("距报价开始还有：");
                // The time left is worked out at bind time, so a row bound later still ends at the
                // same moment.
                countView.start(left(item, bean.getBiddingStart()));
                view.setBackgroundResource(R.drawable.bg_ofld_red);
                // Setting the end listener on each bind replaces the one for the row this view
                // showed before; it reports 1 with the position.
                countView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        onEndListener.onEnd(1,position);
                    }
                });
            }else if("2".equals(bean.getStatus())){
                tvBid.setBackgroundResource(R.drawable.bg_red_circle);
                tvBid.setText("立即报价");
                linearCount.setVisibility(View.VISIBLE);
                linearCount.setBackgroundResource(R.drawable.bg_white_stroke);
                tvTips.setText("距报价结束还有：");
                countView.start(left(item, bean.getBiddingEnd()));
                view.setBackgroundResource(R.drawable.bg_yellow);

                countView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        onEndListener.onEnd(2,position);
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Stops the countdown of every row bound so far.
     */
    public void cancelAllTimers() {
        // Each countdown is stopped, and the set is cleared so that only views bound later are
        // tracked again.
        for (CountdownView countView : countViews) {
            countView.stop();
        }
        countViews.clear();
    }
}
