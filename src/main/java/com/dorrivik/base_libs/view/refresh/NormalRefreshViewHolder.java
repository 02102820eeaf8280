package com.dorrivik.base_libs.view.refresh;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Plain text header and footer for RefreshLayout: the header reads 下拉刷新 / 释放刷新 / 正在刷新
 * as the pull goes on, the footer 正在加载... while the next page loads. Without loadMoreEnabled
 * there is no footer and pulling up does nothing.
 */
public class NormalRefreshViewHolder {
    private TextView headerView;
    private TextView footerView;

    public NormalRefreshViewHolder(Context context, boolean loadMoreEnabled) {
        headerView = createTextView(context);
        if (loadMoreEnabled) {
            footerView = createTextView(context);
            // The footer text never changes. Only its visibility is toggled.
            footerView.setText("正在加载...");
        }
    }

    private TextView createTextView(Context context) {
        TextView textView = new TextView(context);
        // 15dp converted to pixels: at density 2.0 this is 30 px above and below.
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#999999"));
        // Size is in sp, the unit setTextSize uses by default.
        textView.setTextSize(14);
        // Hidden until RefreshLayout shows the header or footer.
        textView.setVisibility(View.GONE);
        return textView;
    }

    View getRefreshHeaderView() {
        return headerView;
    }

    /**
     * Null when load more is off.
     */
    View getLoadMoreFooterView() {
        return footerView;
    }

    void changeToPullDown() {
        headerView.setText("下拉刷新");
    }

    void changeToReleaseRefresh() {
        headerView.setText("释放刷新");
    }

    void changeToRefreshing() {
        headerView.setText("正在刷新");
    }
}
