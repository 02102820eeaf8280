/*
 * Shows the current user's waybills of one type as a paged list, with pull-to-refresh and pull-up
 * load-more driven by RefreshLayout delegate callbacks. The type comes from the fragment
 * arguments, and a "bill" event can switch it later. Every request goes through the presenter with
 * the stored USER_ID, the type and PAGE. When the answer arrives, showResult reads PAGE again to
 * decide whether to replace or append the rows, so PAGE must be set before each request is sent. A
 * tapped row opens the detail screen for its waybill.
 */
package com.dorrivik.hylogistics.fragment.mine.waybill;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrivik.base_libs.base.BaseFragment;
import com.dorrivik.base_libs.base.baseadapter.BaseQuickAdapter;
import com.dorrivik.base_libs.base.baseadapter.OnItemClickListener;
import com.dorrivik.base_libs.utils.PreferencesUtils;
import com.dorrivik.base_libs.view.refresh.NormalRefreshViewHolder;
import com.dorrivik.base_libs.view.refresh.RefreshLayout;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.activity.ofld.OfldDetailActivity;
import com.dorrivik.hylogistics.adapter.MineWaybillAdapter;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.bean.DataList;

import rx.functions.Action1;

/***
 * 我的运单列表
 *
 */

public class MineWaybillFragment extends BaseFragment<MineWaybillPresenter, MineWaybillModel> implements MineWaybillContract.View, BaseQuickAdapter.RequestLoadMoreListener, RefreshLayout.RefreshLayoutDelegate {

    private RecyclerView rvContent;
    private RefreshLayout refresh;
    /**
     * This is the 1-based page of the last request sent. It goes out as text, so page 2 is sent as
     * "2".
     */
    private int PAGE = 1;
    /**
     * Argument key shared by newInstance, which writes it, and initView, which reads it back.
     */
    private static final String TYPE = "TYPE";
    private MineWaybillAdapter adapter;
    /**
     * Last server response, whatever its result code; its total page count bounds load-more.
     */
    private BaseBeanResult result;
    /**
     * Waybill type sent with every request; it stays null when the fragment was created without
     * arguments.
     */
    private String type;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mine_waybill;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView(View rootView) {
        if (getArguments() != null) {
            type = getArguments().getString(TYPE);
        }
        initRecyclerView();
        // The first load asks for page 1 of the type read from the arguments.
        mPresenter.getMyWaybill(PreferencesUtils.getString(getActivity(), "USER_ID"), type, PAGE + "");

        // A "bill" event with "0", "1" or "2" makes that the type and reloads its page 1; any
        // other value is ignored.
        mRxManager.on("bill", new Action1<String>() {
            @Override
            public void call(String s) {
                PAGE = 1;
                switch (s) {
                    case "0":
                        type = "0";
                        mPresenter.getMyWaybill(PreferencesUtils.getString(getActivity(), "USER_ID"), "0", PAGE + "");
                        break;
                    case "1":
                        type = "1";
                        mPresenter.getMyWaybill(PreferencesUtils.getString(getActivity(), "USER_ID"), "1", PAGE + "");
                        break;
                    case "2":
                        type = "2";
                        mPresenter.getMyWaybill(PreferencesUtils.getString(getActivity(), "USER_ID"), "2", PAGE + "");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initRecyclerView() {
        rvContent = (RecyclerView) rootView.findViewById(R.id.rvContent);
        refresh = (RefreshLayout) rootView.findViewById(R.id.refresh);
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no rows, and showResult fills it.
        adapter = new MineWaybillAdapter(R.layout.item_mine_waybill, null);
        adapter.openLoadAnimation(2);
        rvContent.setAdapter(adapter);
        // Paging itself runs through the refresh layout delegate set on the next line.
        adapter.setOnLoadMoreListener(this);
        refresh.setDelegate(this);
        refresh.setRefreshViewHolder(new NormalRefreshViewHolder(getActivity(), true));
        rvContent.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), OfldDetailActivity.class);
                intent.putExtra("type", "1");
                // Rows are DataList items, and the detail screen gets type "1" together with the
                // row's waybill id.
                intent.putExtra("waybillId", ((DataList) adapter.getItem(position)).getWaybillId());
                startActivity(intent);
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
        // Whatever request failed, both refresh indicators are stopped and the adapter is told
        // loading is done, so the list can be pulled again.
        showShortToast(msg);
        // A load-more that failed gives its page back, so the next pull asks for it again.
        if (refresh.isLoadingMore()) {
            PAGE--;
        }
        refresh.endLoadingMore();
        refresh.endRefreshing();
        adapter.loadComplete();
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onRefreshLayoutBeginRefreshing(RefreshLayout refreshLayout) {
        // Going back to page 1 makes showResult replace the rows instead of appending to them.
        PAGE = 1;
        mPresenter.getMyWaybill(PreferencesUtils.getString(getActivity(), "USER_ID"), type, PAGE + "");
    }

    @Override
    public boolean onRefreshLayoutBeginLoadingMore(RefreshLayout refreshLayout) {
        // Load-more runs only after a first answer and while a next page exists. With 3 total
        // pages, PAGE 2 becomes 3 and page 3 is requested; PAGE 3 returns false and sends nothing.
        if (result != null && PAGE + 1 <= result.getTotalPage()) {
            PAGE++;
            mPresenter.getMyWaybill(PreferencesUtils.getString(getActivity(), "USER_ID"), type, PAGE + "");
            return true;
        } else {
            return false;
        }
    }


    /**
     * Packs the type into the arguments under TYPE, where initView reads it back.
     */
    public static Fragment newInstance(String type) {
        MineWaybillFragment fragment = new MineWaybillFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showResult(BaseBeanResult result) {
        // Stored before the result code is checked, so the total page count always comes from the
        // newest response.
        this.result = result;
        if ("0".equals(result.getResult())) {
            if (result.getDataList() != null) {
                // Page 1 replaces the rows, for example after a refresh or a type change, and any
                // later page is appended. A null list leaves the current rows as they are.
                if (PAGE == 1) {
                    adapter.setNewData(result.getDataList());
                } else {
                    adapter.addData(result.getDataList());

                }
            }
        } else if (refresh.isLoadingMore()) {
            // A load-more that failed gives its page back.
            PAGE--;
        }
        // The indicators are stopped on every answer, success or not.
        refresh.endLoadingMore();
        refresh.endRefreshing();
        adapter.loadComplete();
    }
}
