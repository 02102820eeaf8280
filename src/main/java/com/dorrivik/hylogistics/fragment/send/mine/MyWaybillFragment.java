/*
 * Shows the user's waybills under three tabs, pages them through a pull-to-refresh layout, and
 * closes a row after the user confirms. Each request goes through the presenter, and its reply
 * comes back to showResult, showCloseResult or showErrorTip. The fields PAGE, type and result are
 * shared between the request side and these callbacks, so PAGE and type must be set before a
 * request is sent, because the reply is handled by reading them as they stand when it arrives.
 */
package com.dorrivik.hylogistics.fragment.send.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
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
import com.dorrivik.hylogistics.activity.ofld.OfldDetailActivity;
import com.dorrivik.hylogistics.adapter.MyWaybillAdapter;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.bean.DataList;
import com.dorrivik.hylogistics.listener.OnDeleteListener;
import com.dorrivik.hylogistics.listener.OnItemClick;

import rx.functions.Action1;

public class MyWaybillFragment extends BaseFragment<MyWaybillPresenter, MyWaybillModel> implements MyWaybillContract.View, BaseQuickAdapter.RequestLoadMoreListener, RefreshLayout.RefreshLayoutDelegate {

    private TextView tvPublish;
    private TextView tvComplete;
    private TextView tvClose;
    private RecyclerView rvContent;
    private RefreshLayout refresh;

    private MyWaybillAdapter myWaybillAdapter;
    /**
     * 1-based page last asked for; showResult reads it to choose between replacing and appending
     * rows.
     */
    private int PAGE = 1;
    /**
     * Last list reply, whose total page count bounds load-more; it stays null until the first
     * reply, so load-more sends nothing before then.
     */
    private BaseBeanResult result;
    /**
     * Tab filter sent with every list request: "0" for tvPublish, "1" for tvComplete, "2" for
     * tvClose.
     */
    private String type = "0";
    /**
     * Row picked in the close dialog; showCloseResult removes it when the close succeeds. The
     * request's loading dialog keeps a second close from starting before the reply.
     */
    private DataList delBean;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_my_waybill;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView(android.view.View rootView) {
        tvPublish = rootView.findViewById(R.id.tvPublish);
        tvComplete = rootView.findViewById(R.id.tvComplete);
        tvClose = rootView.findViewById(R.id.tvClose);

        // The first tab starts highlighted to match the initial type "0".
        tvPublish.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
        initRecyclerView();
        initListener();

        // A "com" event on the RxManager bus reloads page 1 of the current tab; the string it
        // carries is not used.
        mRxManager.on("com", new Action1<String>() {
            @Override
            public void call(String s) {
                PAGE = 1;
                mPresenter.getMyWaybill(PreferencesUtils.getString(getActivity(), "USER_ID"), type, PAGE + "");
            }
        });

        // First load is page 1 of tab "0".
        mPresenter.getMyWaybill(PreferencesUtils.getString(getActivity(), "USER_ID"), type, PAGE + "");
    }

    private void initListener() {
        // Each tab resets PAGE to 1 before its request, so the reply replaces the rows instead of
        // appending to the old tab's list, and it colours itself red and the other two grey.
        tvPublish.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                PAGE = 1;
                type = "0";
                tvPublish.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
                tvComplete.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey3));
                tvClose.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey3));

                mPresenter.getMyWaybill(PreferencesUtils.getString(getActivity(), "USER_ID"), type, PAGE + "");
            }
        });

        tvComplete.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                PAGE = 1;
                type = "1";
                tvComplete.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
                tvPublish.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey3));
                tvClose.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey3));

                mPresenter.getMyWaybill(PreferencesUtils.getString(getActivity(), "USER_ID"), type, PAGE + "");
            }
        });

        tvClose.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                PAGE = 1;
                type = "2";
                tvClose.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
                tvComplete.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey3));
                tvPublish.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey3));

                mPresenter.getMyWaybill(PreferencesUtils.getString(getActivity(), "USER_ID"), type, PAGE + "");
            }
        });
    }

    private void initRecyclerView() {
        rvContent = rootView.findViewById(R.id.rvContent);
        refresh = rootView.findViewById(R.id.refresh);

        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter starts with no rows and the initial type; showResult sets the type again
        // when a list arrives.
        myWaybillAdapter = new MyWaybillAdapter(R.layout.item_my_waybill, null,type);
        myWaybillAdapter.openLoadAnimation(2);
        rvContent.setAdapter(myWaybillAdapter);
        // Paging itself is driven by the refresh layout's load-more callback below.
        myWaybillAdapter.setOnLoadMoreListener(this);

        refresh.setDelegate(this);
        refresh.setRefreshViewHolder(new NormalRefreshViewHolder(getActivity(), true));

        myWaybillAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // Any exception from reading the row or starting the activity is caught and
                // printed, so the tap does nothing.
                try {
                    Intent intent = new Intent(getActivity(), OfldDetailActivity.class);
                    // The detail screen gets type "1" along with the row's status and waybill id.
                    intent.putExtra("type", "1");
                    intent.putExtra("status",myWaybillAdapter.getItem(position).getStatus());
                    intent.putExtra("waybillId", myWaybillAdapter.getItem(position).getWaybillId());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        myWaybillAdapter.setOnDeleteListener(new OnDeleteListener() {
            @Override
            public void onDeleteListener(int position) {
                // The close button only opens a confirm dialog; nothing is sent until the positive
                // button is pressed.
                showDialog(position);
            }
        });
    }

    private void showDialog(int position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setIcon(R.mipmap.logo);
        builder.setTitle("关闭");
        builder.setMessage("是否关闭");

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // The row object is kept in delBean so showCloseResult can remove that same
                    // object when the reply arrives.
                    delBean = myWaybillAdapter.getItem(position);
                    mPresenter.close(delBean.getWaybillId());
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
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

    /**
     * Called when either a list request or a close request fails.
     */
    @Override
    public void showErrorTip(String msg) {
        showShortToast(msg);
        // A load-more that failed gives its page back, so the next pull asks for it again.
        if (refresh.isLoadingMore()) {
            PAGE--;
        }
        // Both indicators are ended since either gesture may have started the request, and the
        // layout waits for this before taking the next one.
        refresh.endLoadingMore();
        refresh.endRefreshing();
        myWaybillAdapter.loadComplete();
    }

    public static Fragment newInstance() {
        MyWaybillFragment fragment = new MyWaybillFragment();
        return fragment;
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onRefreshLayoutBeginRefreshing(RefreshLayout refreshLayout) {
        // A pull-down always restarts at page 1, so the reply replaces the list.
        PAGE = 1;
        mPresenter.getMyWaybill(PreferencesUtils.getString(getActivity(), "USER_ID"), type, PAGE + "");
    }

    @Override
    public boolean onRefreshLayoutBeginLoadingMore(RefreshLayout refreshLayout) {
        // With total pages 3 and PAGE 2, PAGE becomes 3 and page 3 is requested; at PAGE 3 it
        // becomes 4, nothing is sent and false is returned.
        if (result != null) {
            if (++PAGE <= result.getTotalPage()) {
                mPresenter.getMyWaybill(PreferencesUtils.getString(getActivity(), "USER_ID"), type, PAGE + "");
                return true;
            }
        }
        // Also reached before any reply, when result is still null.
        return false;
    }

    @Override
    public void showResult(BaseBeanResult result) {
        // Kept even when the code is not "0", so that reply's page count bounds the next
        // load-more.
        this.result = result;
        // "0" is the success code.
        if ("0".equals(result.getResult())) {
            if (result.getDataList() != null) {
                // The adapter type follows the tab shown.
                myWaybillAdapter.setType(type);
                // Page 1 comes from a tab switch, refresh or bus event and replaces the rows;
                // later pages are appended.
                if (PAGE == 1) {
                    myWaybillAdapter.setNewData(result.getDataList());
                } else {
                    myWaybillAdapter.addData(result.getDataList());
                }
            } else if (PAGE == 1) {
                // A success reply with no list empties the rows shown, unless it is a later page.
                myWaybillAdapter.getData().clear();
                myWaybillAdapter.notifyDataSetChanged();
            }
        } else if (refresh.isLoadingMore()) {
            // A load-more that failed gives its page back.
            PAGE--;
        }

        // Indicators end on every reply, successful or not.
        refresh.endLoadingMore();
        refresh.endRefreshing();
        myWaybillAdapter.loadComplete();
    }

    @Override
    public void showCloseResult(BaseBeanResult result) {
        // The server's note is shown; only a successful close removes the row, if a list reloaded
        // meanwhile still holds it.
        showShortToast(result.getResultNote());
        if ("0".equals(result.getResult())) {
            myWaybillAdapter.getData().remove(delBean);
            // The whole list is redrawn since only the object is known here, not its position.
            myWaybillAdapter.notifyDataSetChanged();
        }
    }
}
