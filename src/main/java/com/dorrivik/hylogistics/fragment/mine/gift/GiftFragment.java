/*
 * Shows one paged list of gifts, chosen by a type string passed in through newInstance, with
 * pull-to-refresh and pull-to-load-more. Every request goes through the presenter with the saved
 * user id, the type and the PAGE counter as text. The answer comes back through showResult or
 * showErrorTip, which replace or append rows and close the refresh indicators. PAGE is shared by
 * these paths: refresh resets it to 1, load-more raises it, and a failed load-more lowers it back,
 * so showResult reads PAGE to decide between replacing and appending.
 */
package com.dorrivik.hylogistics.fragment.mine.gift;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrivik.base_libs.base.BaseFragment;
import com.dorrivik.base_libs.base.baseadapter.BaseQuickAdapter;
import com.dorrivik.base_libs.utils.PreferencesUtils;
import com.dorrivik.base_libs.view.refresh.NormalRefreshViewHolder;
import com.dorrivik.base_libs.view.refresh.RefreshLayout;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.activity.gift.detail.GiftDetailActivity;
import com.dorrivik.hylogistics.activity.gift.post.GiftPostActivity;
import com.dorrivik.hylogistics.adapter.GiftAdapter;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.bean.DataList;
import com.dorrivik.hylogistics.listener.OnGetListener;
import com.dorrivik.hylogistics.listener.OnItemClick;

public class GiftFragment extends BaseFragment<GiftPresenter, GiftModel> implements GiftContract.View, BaseQuickAdapter.RequestLoadMoreListener, RefreshLayout.RefreshLayoutDelegate {
    private RefreshLayout refresh;
    private RecyclerView rvContent;
    private GiftAdapter adapter;

    /**
     * Page the next reply belongs to, starting at 1; it is read when a reply arrives, not when its
     * request was made.
     */
    private int PAGE = 1;
    /**
     * Bundle key under which newInstance stores the type and initView reads it back.
     */
    private static final String TYPE = "TYPE";
    private String type = "";

    /**
     * Last reply of any result code; its total page count bounds load-more, and until one arrives
     * load-more is refused.
     */
    private BaseBeanResult result;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_gift;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView(View rootView) {
        if (getArguments() != null) {
            // Bundle.getString returns null when the key is absent, so a bundle without TYPE
            // leaves type null rather than the empty default.
            type = getArguments().getString(TYPE);
        }
        initRecyclerView();
        // The first request is for page 1 of this type, and its reply fills the list through
        // showResult.
        mPresenter.getGiftList(PreferencesUtils.getString(getActivity(), "USER_ID"), type, PAGE + "");
    }

    private void initRecyclerView() {
        rvContent = (RecyclerView) rootView.findViewById(R.id.rvContent);
        refresh = (RefreshLayout) rootView.findViewById(R.id.refresh);
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with no rows; the first successful page fills it via setNewData.
        adapter = new GiftAdapter(R.layout.item_gift, null, type);
        adapter.openLoadAnimation(2);
        rvContent.setAdapter(adapter);

        adapter.setOnLoadMoreListener(this);
        refresh.setDelegate(this);
        refresh.setRefreshViewHolder(new NormalRefreshViewHolder(getActivity(), true));

        // Any row tap opens GiftDetailActivity with the list type and the tapped row.
        adapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int pos) {
                    DataList bean = adapter.getItem(pos);
                    Intent intent = new Intent(getActivity(), GiftDetailActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("detail", bean);
                    startActivity(intent);
            }
        });

        adapter.setOnGetListener(new OnGetListener() {
            @Override
            public void onGet(int pos, String type) {
                DataList bean = adapter.getItem(pos);
                // The parameter type shadows the field, so the list type is read as
                // GiftFragment.this.type. On list type "0", a row whose getGetType is "0" opens
                // GiftPostActivity with the row; every other case opens GiftDetailActivity with
                // the list type and the row.
                if ("0".equals(GiftFragment.this.type)) {
                    if ("0".equals(bean.getGetType())) {
                        Intent intent = new Intent(getActivity(), GiftPostActivity.class);
                        intent.putExtra("detail", bean);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), GiftDetailActivity.class);
                        intent.putExtra("type", GiftFragment.this.type);
                        intent.putExtra("detail", bean);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(getActivity(), GiftDetailActivity.class);
                    intent.putExtra("type", GiftFragment.this.type);
                    intent.putExtra("detail", bean);
                    startActivity(intent);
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
     * Builds the fragment with the list type in its arguments, where initView finds it under the
     * TYPE key.
     */
    public static Fragment newInstance(String status) {
        Fragment fragment = new GiftFragment();
        Bundle args = new Bundle();
        args.putString(TYPE, status);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Left empty: the adapter's own load-more callback does nothing, and more pages are fetched
     * only from onRefreshLayoutBeginLoadingMore.
     */
    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onRefreshLayoutBeginRefreshing(RefreshLayout refreshLayout) {
        // Refresh starts over at page 1, so the reply replaces the rows instead of appending to
        // them.
        PAGE = 1;
        mPresenter.getGiftList(PreferencesUtils.getString(getActivity(), "USER_ID"), type, PAGE + "");
    }

    @Override
    public boolean onRefreshLayoutBeginLoadingMore(RefreshLayout refreshLayout) {
        if (result == null)
            return false;
        // The counter is raised before the bound check. Example: with getTotalPage() 3 and PAGE 2,
        // PAGE becomes 3, page 3 is requested and true is returned; with PAGE 3 it becomes 4, no
        // request is made and false is returned.
        PAGE++;
        if (PAGE <= result.getTotalPage()) {
            mPresenter.getGiftList(PreferencesUtils.getString(getActivity(), "USER_ID"), type, PAGE + "");
            return true;
        }
        return false;
    }

    @Override
    public void showResult(BaseBeanResult result) {
        // Stored before the code check, so even a failed reply updates the total page count used
        // by load-more.
        this.result = result;
        // Rows are touched only when the result code is "0". An empty first page clears the
        // rows; an empty later page leaves them as they are.
        if ("0".equals(result.getResult())) {
            if (result.getDataList() != null && result.getDataList().size() > 0) {
                if (PAGE == 1) {
                    adapter.setNewData(result.getDataList());
                } else {
                    adapter.addData(result.getDataList());
                }
            } else if (PAGE == 1) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
        } else if (refresh.isLoadingMore()) {
            // A load-more that failed gives its page back.
            PAGE--;
        }
        // Both indicators and the adapter's loading state are closed on every reply, whichever
        // case above ran.
        refresh.endLoadingMore();
        refresh.endRefreshing();
        adapter.loadComplete();
    }

}
