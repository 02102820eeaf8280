/*
 * Runs two presenters on one screen. The activity's own GiftDetailPresenter sends the claim, and
 * an AddressManagerPresenter created in initPresenter fills the address list. That second
 * presenter gets this activity as its context and view and a fresh model, and onDestroy destroys
 * it. The gift is read from the intent before the layout is set. The row tapped last is kept in
 * selectPos and looked up in the adapter when the user confirms.
 */
package com.dorrivik.hylogistics.activity.gift.post;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrivik.base_libs.base.BaseActivity;
import com.dorrivik.base_libs.utils.PreferencesUtils;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.activity.gift.detail.GiftDetailContract;
import com.dorrivik.hylogistics.activity.gift.detail.GiftDetailModel;
import com.dorrivik.hylogistics.activity.gift.detail.GiftDetailPresenter;
import com.dorrivik.hylogistics.activity.mine.address.manager.AddressManagerContract;
import com.dorrivik.hylogistics.activity.mine.address.manager.AddressManagerModel;
import com.dorrivik.hylogistics.activity.mine.address.manager.AddressManagerPresenter;
import com.dorrivik.hylogistics.adapter.AddressAdapter;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.bean.DataList;
import com.dorrivik.hylogistics.listener.OnItemClick;

/**
 * Claims the gift passed as "detail" by mail: the user picks one of their addresses and the claim
 * is sent with get type "0" and that address.
 */
public class GiftPostActivity extends BaseActivity<GiftDetailPresenter, GiftDetailModel>
        implements GiftDetailContract.View, AddressManagerContract.View {
    /**
     * Read in doBeforeSetcontentView, so it is set before any click handler from initView can run.
     */
    private DataList detail;
    private RecyclerView rvContent;
    private AddressAdapter adapter;
    /**
     * Loads the address list next to the claim presenter.
     */
    private AddressManagerPresenter addressPresenter;
    /**
     * Adapter index of the chosen address row; -1 means nothing has been picked yet, and the
     * confirm button rejects that case.
     */
    private int selectPos = -1;

    @Override
    protected void doBeforeSetcontentView() {
        super.doBeforeSetcontentView();
        detail = (DataList) getIntent().getSerializableExtra("detail");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_post;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        // This presenter is created here rather than as mPresenter, so its context, view and model
        // are all set by hand.
        addressPresenter = new AddressManagerPresenter();
        addressPresenter.mContext = this;
        addressPresenter.setVM(this, new AddressManagerModel());
    }

    @Override
    public void initView() {
        setHeadTitle("邮寄领取");
        rvContent = (RecyclerView) findViewById(R.id.rvContent);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        // The list starts with no rows; showAddressList fills it once the reply arrives.
        adapter = new AddressAdapter(R.layout.item_address, null, true);
        rvContent.setAdapter(adapter);
        adapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int pos) {
                selectPos = pos;
                // Taps are only recorded here and shown through setSelectPos; nothing is sent
                // until the confirm button is pressed.
                adapter.setSelectPos(pos);
            }
        });
        findViewById(R.id.tvSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectPos < 0) {
                    showShortToast("请选择收货地址");
                    return;
                }
                // Sends the stored user id, get type "0", the gift's id and the address id of the
                // picked row, taken from the adapter's current rows at selectPos.
                mPresenter.getGift(PreferencesUtils.getString(mContext, "USER_ID"), "0",
                        detail.getGiftId(), adapter.getItem(selectPos).getAddressId());
            }
        });

        // Address loading starts as soon as the view is built, using the user id that login saved
        // under "USER_ID".
        addressPresenter.getAddressList(PreferencesUtils.getString(mContext, "USER_ID"));
    }

    @Override
    protected void onDestroy() {
        // The hand-made presenter is destroyed before the activity's own teardown runs.
        addressPresenter.onDestroy();
        super.onDestroy();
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
    public void showAddressList(BaseBeanResult result) {
        // Only a reply with result "0" and a non-null list replaces the rows; any other reply
        // leaves the current list as it is.
        if ("0".equals(result.getResult()) && result.getDataList() != null) {
            adapter.setNewData(result.getDataList());
        }
    }

    @Override
    public void showResult(BaseBeanResult baseBeanResult) {
        // The reply's note is shown whatever the outcome, and only result "0" closes the screen.
        showShortToast(baseBeanResult.getResultNote());
        if ("0".equals(baseBeanResult.getResult())) {
            finish();
        }
    }
}
