/*
 * Shows the user's money records in a list, one page per request. Pull-to-refresh resets PAGE to 1
 * and reloads. Load-more advances PAGE only while it is below the total page count of the last
 * reply. showResult stores the reply, replaces or appends rows by PAGE, and ends both refresh
 * states so the layout can trigger again.
 */
package com.dorrivik.hylogistics.activity.mine.withdraw.detail;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorrivik.base_libs.base.BaseActivity;
import com.dorrivik.base_libs.base.baseadapter.BaseQuickAdapter;
import com.dorrivik.base_libs.utils.PreferencesUtils;
import com.dorrivik.base_libs.view.refresh.NormalRefreshViewHolder;
import com.dorrivik.base_libs.view.refresh.RefreshLayout;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.adapter.WithDrawDetailAdapter;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

/**
 * Balance detail: the user's money records, paged by pull-to-refresh and load-more.
 */
public class WithDrawDetailActivity extends BaseActivity<WithDrawDetailPresenter, WithDrawDetailModel>
        implements WithDrawDetailContract.View, BaseQuickAdapter.RequestLoadMoreListener, RefreshLayout.RefreshLayoutDelegate {
    private RefreshLayout refresh;
    private RecyclerView rvContent;
    private WithDrawDetailAdapter adapter;
    /**
     * 1-based page; page 1 replaces the rows, later pages append.
     */
    private int PAGE = 1;
    /**
     * Last reply from the server; its total page count gates load-more, and it is null until the
     * first reply arrives.
     */
    private BaseBeanResult result;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setHeadTitle("余额明细");
        rvContent = (RecyclerView) findViewById(R.id.rvContent);
        refresh = (RefreshLayout) findViewById(R.id.refresh);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WithDrawDetailAdapter(R.layout.item_withdraw_detail, null);
        adapter.openLoadAnimation(2);
        rvContent.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this);
        refresh.setDelegate(this);
        refresh.setRefreshViewHolder(new NormalRefreshViewHolder(mContext, true));

        mPresenter.getMoneyDetail(PreferencesUtils.getString(mContext, "USER_ID"), PAGE + "");
    }

    /**
     * The adapter's own load-more callback does nothing; paging runs through the RefreshLayout
     * delegate below.
     */
    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onRefreshLayoutBeginRefreshing(RefreshLayout refreshLayout) {
        // Resetting before the request makes showResult replace the rows instead of appending.
        PAGE = 1;
        mPresenter.getMoneyDetail(PreferencesUtils.getString(mContext, "USER_ID"), PAGE + "");
    }

    @Override
    public boolean onRefreshLayoutBeginLoadingMore(RefreshLayout refreshLayout) {
        // More pages only once the first reply has told the page count.
        if (result == null || PAGE >= result.getTotalPage())
            return false;
        // With a total page count of 3, two more calls fetch pages 2 and 3, and a third call
        // returns false.
        PAGE++;
        mPresenter.getMoneyDetail(PreferencesUtils.getString(mContext, "USER_ID"), PAGE + "");
        return true;
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showResult(BaseBeanResult result) {
        this.result = result;
        // A result other than "0" or a null list keeps the rows, but the reply has already
        // replaced the stored result used for paging.
        if ("0".equals(result.getResult()) && result.getDataList() != null) {
            if (PAGE == 1)
                adapter.setNewData(result.getDataList());
            else
                adapter.addData(result.getDataList());
        }
        // Both end calls run on every reply, because nothing records whether a refresh or a
        // load-more started the request.
        refresh.endLoadingMore();
        refresh.endRefreshing();
        adapter.loadComplete();
    }
}
