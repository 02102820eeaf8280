/*
 * Shows a paged, searchable list of waybills filtered by two city fields, with pull-to-refresh and
 * pull-up load-more driven by RefreshLayout callbacks. Every request sends the stored USER_ID,
 * PAGE and the current city and city1 filters. Searches, refreshes and countdown ends all reset
 * PAGE to 1, and showResult reads PAGE when the answer arrives to decide whether to replace or
 * append rows. Each list answer also starts a user info request, and a successful one is cached in
 * preferences. Row taps, call buttons and countdown ends come from adapter callbacks set in
 * initRecyclerView.
 */
package com.dorrivik.hylogistics.fragment.ofld;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorrivik.base_libs.base.BaseFragment;
import com.dorrivik.base_libs.base.baseadapter.BaseQuickAdapter;
import com.dorrivik.base_libs.utils.PreferencesUtils;
import com.dorrivik.base_libs.view.refresh.NormalRefreshViewHolder;
import com.dorrivik.base_libs.view.refresh.RefreshLayout;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.activity.ofld.OfldDetailActivity;
import com.dorrivik.hylogistics.adapter.OfldAdapter;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.bean.DataList;
import com.dorrivik.hylogistics.listener.OnCallListener;
import com.dorrivik.hylogistics.listener.OnEndListener;
import com.dorrivik.hylogistics.listener.OnItemClick;
import com.dorrivik.hylogistics.util.Utils;

/***
 * 运单列表
 */
public class OfldFragment extends BaseFragment<OfldPresenter, OfldModel> implements OfldContract.View, RefreshLayout.RefreshLayoutDelegate, BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView rvContent;
    private RefreshLayout refresh;
    /**
     * This is the 1-based page of the last list request, and it is sent as text.
     */
    private int PAGE = 1;
    private OfldAdapter ofldAdapter;
    /**
     * Last list response; its total page count bounds load-more.
     */
    private BaseBeanResult result;
    private EditText etSearchStart;
    private EditText etSearchEnd;
    private TextView tvSearch;
    /**
     * Filter taken from the start field. It stays empty until a search fills it, so the first load
     * sends empty filters.
     */
    private String city = "";
    /**
     * Filter taken from the end field, following the same rules as city.
     */
    private String city1 = "";

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_ofld;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView(View rootView) {
        // The list must exist before the first request, because showResult writes into the adapter
        // and stops the refresh layout.
        initRecyclerView();
        etSearchStart = (EditText) rootView.findViewById(R.id.etSearchStart);
        etSearchEnd = (EditText) rootView.findViewById(R.id.etSearchEnd);
        tvSearch = (TextView) rootView.findViewById(R.id.tvSearch);
        // The first load asks for page 1 with both filters empty.
        mPresenter.getWayBillList(PreferencesUtils.getString(getActivity(), "USER_ID"), PAGE + "", city, city1);


        //软键盘搜索按钮
        etSearchStart.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action is handled. Other actions return false and
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // This field sets only city, while city1 keeps its last searched value, which
                    // may differ from what the end field now shows.
                    city = etSearchStart.getText().toString().trim();
                    PAGE = 1;
                    mPresenter.getWayBillList(PreferencesUtils.getString(getActivity(), "USER_ID"), PAGE + "", city, city1);
                    handled = true;
                }
                return handled;
            }
        });
        //软键盘搜索按钮
        etSearchEnd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // This mirrors the start field: only city1 is read from its field here.
                    city1 = etSearchEnd.getText().toString().trim();
                    PAGE = 1;
                    mPresenter.getWayBillList(PreferencesUtils.getString(getActivity(), "USER_ID"), PAGE + "", city, city1);
                    handled = true;
                }
                return handled;
            }
        });

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button reads both fields at once, so it is the only path that brings both
                // filters in line with what is typed.
                city = etSearchStart.getText().toString().trim();
                city1 = etSearchEnd.getText().toString().trim();
                PAGE = 1;
                mPresenter.getWayBillList(PreferencesUtils.getString(getActivity(), "USER_ID"), PAGE + "", city, city1);
            }
        });
    }

    private void initRecyclerView() {
        rvContent = (RecyclerView) rootView.findViewById(R.id.rvContent);
        refresh = (RefreshLayout) rootView.findViewById(R.id.refresh);
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        ofldAdapter = new OfldAdapter(R.layout.item_ofld, null);
        ofldAdapter.openLoadAnimation(2);
        rvContent.setAdapter(ofldAdapter);
        ofldAdapter.setOnLoadMoreListener(this);
        refresh.setDelegate(this);
        refresh.setRefreshViewHolder(new NormalRefreshViewHolder(getActivity(), true));
        ofldAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // Reads the stored user TYPE. Values "0" and "1" stop with a toast and open
                // nothing, while any other value, null included, opens the detail screen with type
                // "0".
                String type = PreferencesUtils.getString(getActivity(), "TYPE");
                if ("0".equals(type)) {
                    showShortToast("请先认证");
                } else if ("1".equals(type)) {
                    showShortToast("货主不能竞价");
                } else {
                    Intent intent = new Intent(getActivity(), OfldDetailActivity.class);
                    intent.putExtra("type", "0");
                    intent.putExtra("waybillId", ((DataList) ofldAdapter.getItem(position)).getWaybillId());
                    startActivity(intent);
                }

            }
        });

        ofldAdapter.setOnCallListener(new OnCallListener() {
            @Override
            public void call(int position) {
                // Any exception from dialing is caught and printed, so a bad row or phone value
                // does not crash the list.
                try {
                    Utils.callPhone(getActivity(), ((DataList) ofldAdapter.getItem(position)).getPhone());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //倒计时结束的监听
        ofldAdapter.setOnEndListener(new OnEndListener() {
            @Override
            public void onEnd(int status, int position) {
                // When a row's countdown ends, the list reloads from page 1 with the current
                // filters, replacing the rows.
                PAGE = 1;
                mPresenter.getWayBillList(PreferencesUtils.getString(getActivity(), "USER_ID"), PAGE + "", city, city1);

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
        // This is also reached when the user info request fails, since the presenter sends both
        // errors here. The refresh indicators are stopped in either case.
        showShortToast(msg);
        // A load-more that failed gives its page back, so the next pull asks for it again.
        if (refresh.isLoadingMore()) {
            PAGE--;
        }
        refresh.endLoadingMore();
        refresh.endRefreshing();
        ofldAdapter.loadComplete();
    }


    @Override
    public void onRefreshLayoutBeginRefreshing(RefreshLayout refreshLayout) {
        // Page 1 makes showResult replace the rows.
        PAGE = 1;
        mPresenter.getWayBillList(PreferencesUtils.getString(getActivity(), "USER_ID"), PAGE + "", city, city1);
    }

    @Override
    public boolean onRefreshLayoutBeginLoadingMore(RefreshLayout refreshLayout) {
        // PAGE is raised inside the test, before the request is sent. With 3 total pages, PAGE 2
        // becomes 3, and page 3 is requested and later appended.
        if (result != null && ++PAGE <= result.getTotalPage()) {
            mPresenter.getWayBillList(PreferencesUtils.getString(getActivity(), "USER_ID"), PAGE + "", city, city1);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void showResult(BaseBeanResult result) {
        // Every list answer, success or not, starts a user info request.
        mPresenter.getUserInfo(PreferencesUtils.getString(getActivity(), "USER_ID"));
        // Kept whatever the result code, so load-more checks the newest total page count.
        this.result = result;
        if ("0".equals(result.getResult())) {
            // An empty or null first page clears the rows; an empty later page keeps them.
            if (result.getDataList() != null && result.getDataList().size() > 0) {
                if (PAGE == 1) {
                    ofldAdapter.setNewData(result.getDataList());
                } else {
                    ofldAdapter.addData(result.getDataList());
                }
            } else if (PAGE == 1) {
                // The adapter's own list is cleared in place and the view is told to redraw.
                ofldAdapter.getData().clear();
                ofldAdapter.notifyDataSetChanged();
            }
        } else if (refresh.isLoadingMore()) {
            // A load-more that failed gives its page back.
            PAGE--;
        }
        // The indicators are stopped on every answer.
        refresh.endLoadingMore();
        refresh.endRefreshing();
        ofldAdapter.loadComplete();
    }

    @Override
    public void showUserInfo(BaseBeanResult result) {
        // Only a "0" result is cached, with the whole response stored as JSON under USER_INFO. Any
        // other code leaves the cache untouched.
        if ("0".equals(result.getResult())) {
            PreferencesUtils.putString(getActivity(), "USER_INFO", new Gson().toJson(result));

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is created only in initRecyclerView, so it can be null if the view goes away
        // first. Otherwise its timers are cancelled along with the view.
        if (ofldAdapter != null)
            ofldAdapter.cancelAllTimers();
    }
}
