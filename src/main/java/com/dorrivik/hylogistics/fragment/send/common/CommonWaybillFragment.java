/*
 * Shows the user's common waybills as a paged list with pull-to-refresh, load-more, edit and
 * delete. The RefreshLayout delegate drives paging through the PAGE counter: showCommon replaces
 * the adapter data with page 1 and appends later pages, and the last result supplies the page
 * total. Editing posts the row on the send event, so the parent pager jumps to its first page.
 * Deleting asks for confirmation, then removes the row once the server answers with "0". A com
 * event reloads the list from page 1.
 */
package com.dorrivik.hylogistics.fragment.send.common;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrivik.base_libs.base.BaseFragment;
import com.dorrivik.base_libs.base.baseadapter.BaseQuickAdapter;
import com.dorrivik.base_libs.utils.PreferencesUtils;
import com.dorrivik.base_libs.view.refresh.NormalRefreshViewHolder;
import com.dorrivik.base_libs.view.refresh.RefreshLayout;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.adapter.CommonWaybillAdapter;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.bean.DataList;
import com.dorrivik.hylogistics.listener.OnDeleteListener;
import com.dorrivik.hylogistics.listener.OnEditListener;

import rx.functions.Action1;

public class CommonWaybillFragment extends BaseFragment<CommonWaybillPresenter, CommonWaybillModel> implements CommonWaybillContract.View, BaseQuickAdapter.RequestLoadMoreListener, RefreshLayout.RefreshLayoutDelegate {

    private RecyclerView rvContent;
    private RefreshLayout refresh;
    /**
     * Page number of the newest request, starting at 1; it is sent to the server as a string.
     */
    private int PAGE = 1;
    private CommonWaybillAdapter commonWaybillAdapter;
    /**
     * Last page result, kept for its total page count; it is null until the first reply, and while
     * it is null load-more does nothing.
     */
    private BaseBeanResult result;
    /**
     * Row chosen for deletion, held until the server confirms. The request's loading dialog keeps
     * a second delete from starting before the reply.
     */
    private DataList delBean;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_common_waybill;
    }

    @Override
    public void initPresenter() {
        // Gives the presenter this view and the model, which getCommon and delete call back into.
        mPresenter.setVM(this, mModel);

    }

    @Override
    protected void initView(View rootView) {
        initRecyclerView();
        // The first page loads as soon as the views exist, using the user id read from
        // preferences.
        mPresenter.getCommon(PreferencesUtils.getString(getActivity(), "USER_ID"), PAGE + "");
        mRxManager.on("com", new Action1<String>() {
            @Override
            public void call(String s) {
                PAGE = 1;
                mPresenter.getCommon(PreferencesUtils.getString(getActivity(), "USER_ID"), PAGE + "");

            }
        });
    }

    private void initRecyclerView() {
        rvContent = (RecyclerView) rootView.findViewById(R.id.rvContent);
        refresh = (RefreshLayout) rootView.findViewById(R.id.refresh);
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter starts with no data; showCommon fills it on the first successful reply.
        commonWaybillAdapter = new CommonWaybillAdapter(R.layout.item_common_waybill, null);
        commonWaybillAdapter.openLoadAnimation(2);
        rvContent.setAdapter(commonWaybillAdapter);
        // The adapter's load-more callback is empty, so paging runs through the refresh layout's
        // delegate below.
        commonWaybillAdapter.setOnLoadMoreListener(this);
        refresh.setDelegate(this);
        refresh.setRefreshViewHolder(new NormalRefreshViewHolder(getActivity(), true));

        commonWaybillAdapter.setOnEditListener(new OnEditListener() {
            @Override
            public void onEditListener(int position) {
                // Posts the tapped row on the send event, which makes the parent pager show its
                // first page.
                mRxManager.post("send", commonWaybillAdapter.getItem(position));
            }
        });
        commonWaybillAdapter.setOnDeleteListener(new OnDeleteListener() {
            @Override
            public void onDeleteListener(int position) {
                showDialog(position);
            }
        });
    }

    private void showDialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(R.mipmap.logo);
        builder.setTitle("刪除");
        builder.setMessage("是否刪除");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The row is stored only after confirmation, so cancelling leaves delBean
                // unchanged.
                delBean = commonWaybillAdapter.getItem(position);
                mPresenter.delete(PreferencesUtils.getString(getActivity(), "USER_ID"), delBean.getWaybillId());
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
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
        // All three end calls run on every error, whichever request failed, so no refresh or
        // load-more state is left open.
        refresh.endLoadingMore();
        refresh.endRefreshing();
        commonWaybillAdapter.loadComplete();
    }

    public static Fragment newInstance() {
        CommonWaybillFragment fragment = new CommonWaybillFragment();
        return fragment;
    }


    @Override
    public void onRefreshLayoutBeginRefreshing(RefreshLayout refreshLayout) {
        // Pulling down restarts at page 1, so showCommon replaces the list rather than appending
        // to it.
        PAGE = 1;
        mPresenter.getCommon(PreferencesUtils.getString(getActivity(), "USER_ID"), PAGE + "");
    }

    @Override
    public boolean onRefreshLayoutBeginLoadingMore(RefreshLayout refreshLayout) {
        if (result != null) {
            // The pre-increment claims the next page before the check. With PAGE 1 and a total of
            // 3, page 2 is requested and true reports that a load started; past the total, false
            // is returned and nothing is requested.
            if (++PAGE <= result.getTotalPage()) {
                mPresenter.getCommon(PreferencesUtils.getString(getActivity(), "USER_ID"), PAGE + "");
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void showCommon(BaseBeanResult baseBeanResult) {
        // The result is stored even when the reply failed, so the next load-more reads this
        // reply's page total.
        result = baseBeanResult;
        // "0" marks success; a successful reply with no data list leaves the adapter as it was.
        if ("0".equals(baseBeanResult.getResult())) {
            if (baseBeanResult.getDataList() != null) {
                // Page 1, whether from the first load, a pull-down or a com event, replaces the
                // rows; later pages are appended.
                if (PAGE == 1) {
                    commonWaybillAdapter.setNewData(baseBeanResult.getDataList());
                } else {
                    commonWaybillAdapter.addData(baseBeanResult.getDataList());
                }
            }
        } else if (refresh.isLoadingMore()) {
            // A load-more that failed gives its page back.
            PAGE--;
        }
        // Ends both refresh states and the adapter's load state whatever the outcome.
        refresh.endLoadingMore();
        refresh.endRefreshing();
        commonWaybillAdapter.loadComplete();
    }

    @Override
    public void deleteResult(BaseBeanResult baseBeanResult) {
        // Only a "0" result removes the row remembered when the dialog was confirmed, if a list
        // reloaded meanwhile still holds it.
        if ("0".equals(baseBeanResult.getResult())) {
            commonWaybillAdapter.getData().remove(delBean);
            commonWaybillAdapter.notifyDataSetChanged();
        }

    }
}
