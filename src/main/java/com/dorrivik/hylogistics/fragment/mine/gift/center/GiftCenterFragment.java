/*
 * Shows a gift center with two tabs, gifts and red packets, over one paged list that supports
 * pull-to-refresh and pull-to-load-more. The type field names the active tab. Switching tabs
 * recolours the two labels, passes the type to the adapter, resets PAGE to 1 and requests the
 * first page again. Replies come back through the presenter to showResult or showErrorTip, which
 * use PAGE to choose between replacing and appending rows and to give back a failed load-more
 * page. Row taps open a detail screen on the gift tab and the withdrawal screen on the red packet
 * tab.
 */
package com.dorrivik.hylogistics.fragment.mine.gift.center;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorrivik.base_libs.base.BaseFragment;
import com.dorrivik.base_libs.base.baseadapter.BaseQuickAdapter;
import com.dorrivik.base_libs.utils.PreferencesUtils;
import com.dorrivik.base_libs.view.refresh.NormalRefreshViewHolder;
import com.dorrivik.base_libs.view.refresh.RefreshLayout;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.activity.gift.complete.GiftDetailCompleteActivity;
import com.dorrivik.hylogistics.activity.gift.detail.GiftDetailActivity;
import com.dorrivik.hylogistics.activity.mine.withdraw.WithDrawActivity;
import com.dorrivik.hylogistics.adapter.GiftAdapter;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.bean.DataList;
import com.dorrivik.hylogistics.listener.OnGetListener;
import com.dorrivik.hylogistics.listener.OnItemClick;

public class GiftCenterFragment extends BaseFragment<GiftCenterPresenter, GiftCenterModel> implements GiftCenterContract.View, BaseQuickAdapter.RequestLoadMoreListener, RefreshLayout.RefreshLayoutDelegate {
    private RefreshLayout refresh;
    private RecyclerView rvContent;
    private GiftAdapter adapter;

    private TextView tvGift, tvRedbag;

    /**
     * Page the next reply belongs to; it is shared by tab switches, refresh and load-more, and
     * read when the reply lands.
     */
    private int PAGE = 1;
    // "2" for the gift tab, "4" for the red packet tab
    private String type = "2";

    /**
     * Last reply of any code. It stays null until the first reply arrives, which blocks load-more,
     * and its total page count bounds later pages.
     */
    private BaseBeanResult result;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_gift_center;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView(View rootView) {
        tvGift = (TextView) rootView.findViewById(R.id.tvGift);
        tvRedbag = (TextView) rootView.findViewById(R.id.tvRedbag);

        // The gift tab starts selected, matching the initial type "2".
        tvGift.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));

        tvGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvGift.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
                tvRedbag.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey3));
                type = "2";
                adapter.setType(type);
                // Resetting to page 1 makes the reply replace the previous tab's rows rather than
                // append to them.
                PAGE = 1;
                mPresenter.getGiftList(PreferencesUtils.getString(getActivity(), "USER_ID"), type, PAGE + "");
            }
        });

        tvRedbag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvGift.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey3));
                tvRedbag.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
                type = "4";
                adapter.setType(type);
                PAGE = 1;
                mPresenter.getGiftList(PreferencesUtils.getString(getActivity(), "USER_ID"), type, PAGE + "");
            }
        });


        initRecyclerView();
        // showResult and the tab handlers use adapter and refresh, which initRecyclerView creates,
        // so it runs before this first request for page 1 of the gift tab.
        mPresenter.getGiftList(PreferencesUtils.getString(getActivity(), "USER_ID"), type, PAGE + "");
    }

    private void initRecyclerView() {
        rvContent = (RecyclerView) rootView.findViewById(R.id.rvContent);
        refresh = (RefreshLayout) rootView.findViewById(R.id.refresh);
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives the type at creation; each tab switch hands it the new one.
        adapter = new GiftAdapter(R.layout.item_gift, null, type);
        adapter.openLoadAnimation(2);
        rvContent.setAdapter(adapter);

        adapter.setOnLoadMoreListener(this);
        refresh.setDelegate(this);
        refresh.setRefreshViewHolder(new NormalRefreshViewHolder(getActivity(), true));

        adapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int pos) {
                    // Reads the field type at tap time, so it follows the current tab: "2" opens
                    // GiftDetailActivity with the row, "4" opens WithDrawActivity without the row,
                    // and any other type does nothing.
                    if ("2".equals(type)) {
                        Intent intent = new Intent(getActivity(), GiftDetailActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("detail", adapter.getItem(pos));
                        startActivity(intent);
                    } else if ("4".equals(type)) {
                        startActivity(WithDrawActivity.class);
                    }
            }
        });

        adapter.setOnGetListener(new OnGetListener() {
            @Override
            public void onGet(int pos, String type) {
                DataList bean = adapter.getItem(pos);
                // The parameter type shadows the field, so the tab is read as
                // GiftCenterFragment.this.type. The gift tab opens GiftDetailCompleteActivity with
                // the row, the red packet tab opens WithDrawActivity, and any other type does
                // nothing.
                if ("2".equals(GiftCenterFragment.this.type)) {
                    Intent intent = new Intent(getActivity(), GiftDetailCompleteActivity.class);
                    intent.putExtra("detail", bean);
                    startActivity(intent);
                } else if ("4".equals(GiftCenterFragment.this.type)) {
                    startActivity(WithDrawActivity.class);
                }
            }
        });
    }


    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        showShortToast(msg);
        // A load-more that failed gives its page back, so the next pull asks for it again.
        if (refresh.isLoadingMore()) {
            PAGE--;
        }
        refresh.endLoadingMore();
        refresh.endRefreshing();
        adapter.loadComplete();
    }

    /**
     * Takes no arguments; the list always starts on the gift tab.
     */
    public static Fragment newInstance() {
        Fragment fragment = new GiftCenterFragment();
        return fragment;
    }


    /**
     * Left empty: more pages are fetched only through onRefreshLayoutBeginLoadingMore.
     */
    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onRefreshLayoutBeginRefreshing(RefreshLayout refreshLayout) {
        // Refresh reloads page 1 of the current tab, replacing its rows.
        PAGE = 1;
        mPresenter.getGiftList(PreferencesUtils.getString(getActivity(), "USER_ID"), type, PAGE + "");
    }

    @Override
    public boolean onRefreshLayoutBeginLoadingMore(RefreshLayout refreshLayout) {
        if (result == null)
            return false;
        // Raised before the bound check. Example: with getTotalPage() 5 and PAGE 4, PAGE becomes
        // 5, a request is made and true is returned; with PAGE 5 it becomes 6, no request is made
        // and false is returned.
        PAGE++;
        if (PAGE <= result.getTotalPage()) {
            mPresenter.getGiftList(PreferencesUtils.getString(getActivity(), "USER_ID"), type, PAGE + "");
            return true;
        }
        return false;
    }

    @Override
    public void showResult(BaseBeanResult result) {
        // Kept before the code check, so a failed reply still sets the total page count used by
        // load-more.
        this.result = result;
        // Only code "0" touches the rows: a non-empty page replaces them on page 1 and is appended
        // on later pages.
        if ("0".equals(result.getResult())) {
            if (result.getDataList() != null && result.getDataList().size() > 0) {
                if (PAGE == 1) {
                    adapter.setNewData(result.getDataList());
                } else {
                    adapter.addData(result.getDataList());
                }
            } else if (PAGE == 1) {
                // An empty or null first page clears the list; an empty later page keeps the rows.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
        } else if (refresh.isLoadingMore()) {
            // A load-more that failed gives its page back.
            PAGE--;
        }
        // Every reply closes both refresh indicators and the adapter's loading state.
        refresh.endLoadingMore();
        refresh.endRefreshing();
        adapter.loadComplete();
    }

}
