/*
 * Lists the user's bank cards and lets a row be deleted after a confirm dialog. initView wires the
 * adapter's click and delete callbacks, then requests the list with the stored USER_ID. The
 * presenter answers through showResult for the list and showDeleteResult after a delete. The
 * position being deleted is kept in delPos between the confirm tap and the server's reply, so the
 * row is only removed once the result is "0".
 */
package com.dorrivik.hylogistics.activity.mine.card;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorrivik.base_libs.base.BaseActivity;
import com.dorrivik.base_libs.utils.PreferencesUtils;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.adapter.CardAdapter;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.bean.DataList;
import com.dorrivik.hylogistics.listener.OnDeleteListener;
import com.dorrivik.hylogistics.listener.OnItemClick;

/**
 * The user's bank cards with delete. Opened with extra "type" "1" (from the cash-out form) a tap
 * on a card posts it on "card" and closes.
 */
public class CardActivity extends BaseActivity<CardPresenter, CardModel> implements CardContract.View {
    private RecyclerView rvContent;
    private CardAdapter adapter;
    /**
     * Launch mode from the intent extra; it is null when the screen is opened without it, and then
     * taps on cards do nothing.
     */
    private String type;
    /**
     * Row whose delete is awaiting the server's reply.
     */
    private int delPos;

    @Override
    protected void doBeforeSetcontentView() {
        super.doBeforeSetcontentView();
        type = getIntent().getStringExtra("type");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_card;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setHeadTitle("我的银行卡");
        rvContent = (RecyclerView) findViewById(R.id.rvContent);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; rows arrive later from showResult through setNewData.
        adapter = new CardAdapter(R.layout.item_card, null);
        rvContent.setAdapter(adapter);

        adapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int pos) {
                // Comparing with the literal first keeps a null type from throwing.
                if ("1".equals(type)) {
                    // Posts the whole card item on "card" and then closes, handing the pick to
                    // whatever listens on that key.
                    mRxManager.post("card", adapter.getItem(pos));
                    finish();
                }
            }
        });
        adapter.setOnDeleteListener(new OnDeleteListener() {
            @Override
            public void onDeleteListener(final int position) {
                new AlertDialog.Builder(mContext)
                        .setMessage("确定删除该银行卡？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Set only on confirm, so a cancelled dialog leaves delPos
                                // untouched; a second delete confirmed before the first reply
                                // overwrites it.
                                delPos = position;
                                mPresenter.deleteCard(PreferencesUtils.getString(mContext, "USER_ID"),
                                        ((DataList) adapter.getItem(position)).getCardId());
                            }
                        })
                        .show();
            }
        });

        mPresenter.getCardList(PreferencesUtils.getString(mContext, "USER_ID"));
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
        // A missing list or a result other than "0" leaves the current rows as they are.
        if ("0".equals(result.getResult()) && result.getDataList() != null) {
            adapter.setNewData(result.getDataList());
        }
    }

    @Override
    public void showDeleteResult(BaseBeanResult result) {
        // The server's note is shown for success and failure alike.
        showShortToast(result.getResultNote());
        if ("0".equals(result.getResult())) {
            // Removes by the saved position, not by card id, so the rows must not have shifted
            // since the confirm tap.
            adapter.remove(delPos);
        }
    }
}
