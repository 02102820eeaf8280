/*
 * Lists the current user's published services page by page, with pull-to-refresh and load-more,
 * and lets each row be edited or deleted. Every request reads the user id from preferences under
 * USER_ID. PAGE holds the page last asked for: refresh resets it to 1, load-more raises it while
 * it stays within the last reply's total page count, and a failed load-more gives the page back.
 * showResult replaces the list for page 1 and appends for later pages. A delete removes the saved
 * row only when the server answers with code "0".
 */
package com.dorrivik.hylogistics.activity.service.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorrivik.base_libs.base.BaseActivity;
import com.dorrivik.base_libs.base.baseadapter.BaseQuickAdapter;
import com.dorrivik.base_libs.utils.PreferencesUtils;
import com.dorrivik.base_libs.view.refresh.NormalRefreshViewHolder;
import com.dorrivik.base_libs.view.refresh.RefreshLayout;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.activity.service.publish.ServicePublishActivity;
import com.dorrivik.hylogistics.adapter.MyPublishAdapter;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.bean.DataList;
import com.dorrivik.hylogistics.listener.OnDeleteListener;
import com.dorrivik.hylogistics.listener.OnEditListener;

public class MyPublishActivity extends BaseActivity<MyPublishPresenter, MyPublishModel> implements MyPublishContract.View,
        BaseQuickAdapter.RequestLoadMoreListener, RefreshLayout.RefreshLayoutDelegate {
    private RecyclerView rvContent;
    private MyPublishAdapter adapter;
    private RefreshLayout refresh;
    /**
     * Page number of the latest list request, starting at 1 and sent as a string.
     */
    private int PAGE = 1;
    /**
     * Last list reply, kept for its total page count; while it is null, load-more is refused.
     */
    private BaseBeanResult result;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_publish;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setHeadTitle("我的发布");
        initRecyclerView();

        mPresenter.getMyPublish(PreferencesUtils.getString(mContext, "USER_ID"), PAGE + "");
    }

    private void initRecyclerView() {
        rvContent = (RecyclerView) findViewById(R.id.rvContent);
        refresh = (RefreshLayout) findViewById(R.id.refresh);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no rows; the first reply fills it through setNewData.
        adapter = new MyPublishAdapter(R.layout.item_my_publish, null);
        adapter.openLoadAnimation(2);
        rvContent.setAdapter(adapter);

        // onLoadMoreRequested is empty, so paging really runs through the refresh layout's
        // load-more callback below.
        adapter.setOnLoadMoreListener(this);
        refresh.setDelegate(this);
        refresh.setRefreshViewHolder(new NormalRefreshViewHolder(mContext, true));

        adapter.setOnEditListener(new OnEditListener() {
            @Override
            public void onEditListener(int position) {
                Intent intent = new Intent(mContext, ServicePublishActivity.class);
                // The cast row goes in as an intent extra, so DataList must be Serializable or
                // Parcelable for this putExtra to compile.
                intent.putExtra("bean", (DataList) adapter.getItem(position));
                startActivity(intent);
            }
        });
        adapter.setOnDeleteListener(new OnDeleteListener() {
            @Override
            public void onDeleteListener(int position) {
                // The row is saved now and removed only after the server reports success.
                delBean = (DataList) adapter.getItem(position);
                mPresenter.deleteService(PreferencesUtils.getString(mContext, "USER_ID"), delBean.getServiceId());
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
        // All three end calls run together, so whichever of refresh or load-more was active stops.
        refresh.endLoadingMore();
        refresh.endRefreshing();
        adapter.loadComplete();
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onRefreshLayoutBeginRefreshing(RefreshLayout refreshLayout) {
        // Back to page 1 so that showResult replaces the list instead of appending to it.
        PAGE = 1;
        mPresenter.getMyPublish(PreferencesUtils.getString(mContext, "USER_ID"), PAGE + "");
    }

    @Override
    public boolean onRefreshLayoutBeginLoadingMore(RefreshLayout refreshLayout) {
        // No reply yet means no known page count, so load-more cannot start.
        if (result == null)
            return false;

        // Example: with a total page count of 3 and PAGE at 3, PAGE becomes 4, the check fails and
        // false is returned. PAGE stays at 4 until a refresh sets it back to 1.
        PAGE++;
        if (PAGE <= result.getTotalPage()) {
            mPresenter.getMyPublish(PreferencesUtils.getString(mContext, "USER_ID"), PAGE + "");
            return true;
        }
        return false;
    }

    @Override
    public void showResult(BaseBeanResult baseBeanResult) {
        // Stored even for a failed reply, so that reply's page count drives the next load-more
        // check.
        this.result = baseBeanResult;
        if ("0".equals(baseBeanResult.getResult())) {
            // A null list leaves the rows as they are, but the spinners below are still ended.
            if(baseBeanResult.getDataList() != null) {
                // PAGE 1 marks the first load or a refresh, so the rows are replaced; later pages
                // are added to the end.
                if (PAGE == 1)
                    adapter.setNewData(baseBeanResult.getDataList());
                else
                    adapter.addData(baseBeanResult.getDataList());
            }
        } else if (refresh.isLoadingMore()) {
            // A load-more that failed gives its page back.
            PAGE--;
        }

        refresh.endLoadingMore();
        refresh.endRefreshing();
        adapter.loadComplete();
    }

    /**
     * Row awaiting a delete response. The request's loading dialog keeps a second delete from
     * starting before it returns.
     */
    private DataList delBean;
    @Override
    public void showDeleteResult(BaseBeanResult baseBeanResult) {
        // The server's note is shown whether or not the delete succeeded.
        showShortToast(baseBeanResult.getResultNote());
        if("0".equals(baseBeanResult.getResult())) {
            // Removes the row itself, which a list reloaded meanwhile no longer holds.
            adapter.getData().remove(delBean);
            // Removing from the backing list directly needs a full redraw to update the screen.
            adapter.notifyDataSetChanged();
        }
    }
}
