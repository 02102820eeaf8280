/*
 * Shows one category's services as a paged list with pull-to-refresh and pull-up load-more. The
 * category id comes in through the fragment arguments, and initView asks for page 1. A refresh
 * resets to page 1, and load-more raises the page counter while it stays within the last reply's
 * total page count. Replies come back through showServiceResult, which replaces the list for page
 * 1 and appends later pages. Both it and showErrorTip close every spinner, and the page counter
 * and last reply are state shared by all of these callbacks.
 */
package com.dorrivik.hylogistics.fragment.service.category;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorrivik.base_libs.base.BaseFragment;
import com.dorrivik.base_libs.base.baseadapter.BaseQuickAdapter;
import com.dorrivik.base_libs.view.refresh.NormalRefreshViewHolder;
import com.dorrivik.base_libs.view.refresh.RefreshLayout;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.activity.service.ServiceDetailActivity;
import com.dorrivik.hylogistics.adapter.ServiceAdapter;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.listener.OnCallListener;
import com.dorrivik.hylogistics.listener.OnItemClick;
import com.dorrivik.hylogistics.util.Utils;

/**
 * 分类列表
 */

public class ServiceCategoryFragment extends BaseFragment<ServiceCategoryPresenter, ServiceCategoryModel> implements ServiceCategoryContract.View, BaseQuickAdapter.RequestLoadMoreListener, RefreshLayout.RefreshLayoutDelegate {

    /**
     * Argument key under which newInstance stores the category id and initView reads it back.
     */
    private static final String TYPE = "TYPE";
    private String categoryId = "";
    /**
     * Page number of the latest request, starting at 1; load-more raises it before asking, and a
     * failed or rejected load-more lowers it again.
     */
    private int PAGE = 1;

    private RecyclerView rvContent;
    private RefreshLayout refresh;
    private ServiceAdapter serviceAdapter;


    /**
     * Latest reply, kept so load-more can compare the next page with its total page count; null
     * until the first reply arrives.
     */
    private BaseBeanResult result;

    /**
     * Puts the category id into the arguments bundle rather than a field, so the system can
     * restore it when it recreates the fragment.
     */
    public static Fragment newInstance(String categoryId) {
        ServiceCategoryFragment serviceCategoryFragment = new ServiceCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TYPE, categoryId);
        serviceCategoryFragment.setArguments(bundle);
        return serviceCategoryFragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_service_category;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView(android.view.View rootView) {
        // Without arguments, categoryId keeps its initial value and that is what gets requested.
        if (getArguments() != null) {
            categoryId = getArguments().getString(TYPE);
        }
        // The adapter and refresh layout must exist before the first request, since its reply is
        // written into them.
        initRecyclerView();
        mPresenter.getServiceList(categoryId, PAGE + "");
    }

    private void initRecyclerView() {
        rvContent = (RecyclerView) rootView.findViewById(R.id.rvContent);
        refresh = (RefreshLayout) rootView.findViewById(R.id.refresh);

        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with no data; the first accepted reply fills it through setNewData.
        serviceAdapter = new ServiceAdapter(R.layout.item_service, null);
        serviceAdapter.openLoadAnimation(2);
        rvContent.setAdapter(serviceAdapter);

        serviceAdapter.setOnLoadMoreListener(this);
        refresh.setDelegate(this);
        refresh.setRefreshViewHolder(new NormalRefreshViewHolder(getActivity(), true));

        serviceAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), ServiceDetailActivity.class);
                intent.putExtra("serviceId", serviceAdapter.getItem(position).getServiceId());
                startActivity(intent);
            }
        });
        serviceAdapter.setOnCallListener(new OnCallListener() {
            @Override
            public void call(int position) {
                // Any exception from dialling is printed and swallowed, so the fragment keeps
                // running.
                try {
                    Utils.callPhone(getActivity(), serviceAdapter.getItem(position).getPublishPhone());
                } catch (Exception e) {
                    e.printStackTrace();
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
        serviceAdapter.loadComplete();
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onRefreshLayoutBeginRefreshing(RefreshLayout refreshLayout) {
        // Refresh always restarts at page 1, so its reply replaces the list instead of being
        // appended.
        PAGE = 1;
        mPresenter.getServiceList(categoryId, PAGE + "");
    }

    @Override
    public boolean onRefreshLayoutBeginLoadingMore(RefreshLayout refreshLayout) {
        // Before any reply has arrived there is no total page count, so load-more is refused.
        if (result != null) {
            // Pre-increments the page: with PAGE 2 and a total of 3 it asks for page 3 and returns
            // true; with PAGE 3 the counter becomes 4, no request is sent and false is returned.
            if (++PAGE <= result.getTotalPage()) {
                mPresenter.getServiceList(categoryId, PAGE + "");
                return true;
            }
        }
        return false;
    }

    @Override
    public void showServiceResult(BaseBeanResult baseBeanResult) {
        result = baseBeanResult;
        // Only result "0" with a non-null list changes the data; other responses still end the
        // spinners below, and a load-more answered so gives its page back.
        if ("0".equals(baseBeanResult.getResult()) && baseBeanResult.getDataList() != null) {
            // Page 1 comes from the first load or a refresh, so its data replaces the list; any
            // later page is added to the end.
            if (PAGE == 1) {
                serviceAdapter.setNewData(baseBeanResult.getDataList());
            } else {
                serviceAdapter.addData(baseBeanResult.getDataList());
            }
        } else if (refresh.isLoadingMore()) {
            PAGE--;
        }
        // Every reply ends loading-more, refreshing and the adapter's load state, whichever of
        // them started the request, so no spinner is left running.
        refresh.endLoadingMore();
        refresh.endRefreshing();
        serviceAdapter.loadComplete();
    }
}
