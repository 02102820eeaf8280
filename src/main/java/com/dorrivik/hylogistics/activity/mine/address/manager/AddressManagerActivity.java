/*
 * Manages the user's address list. The list loads once in initView and again whenever an "address"
 * event arrives on mRxManager. Both the add button and a row tap open EditAddressActivity; the two
 * differ only in the type extra and, for a row, the address passed along with it. Each successful
 * reply replaces all the rows.
 */
package com.dorrivik.hylogistics.activity.mine.address.manager;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrivik.base_libs.base.BaseActivity;
import com.dorrivik.base_libs.utils.PreferencesUtils;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.activity.mine.address.edit.EditAddressActivity;
import com.dorrivik.hylogistics.adapter.AddressAdapter;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.listener.OnItemClick;

import rx.functions.Action1;

/**
 * Lists the user's addresses; "添加" opens a new address (type "0"), a row opens it for editing
 * (type "1"). The list reloads when an "address" event is posted.
 */
public class AddressManagerActivity extends BaseActivity<AddressManagerPresenter, AddressManagerModel> implements AddressManagerContract.View {
    private RecyclerView rvContent;
    private AddressAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_manager;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setHeadTitle("地址管理");
        // The toolbar's "添加" text acts as the add button.
        setToolBarViewStubText("添加").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, EditAddressActivity.class);
                intent.putExtra("type", "0");
                startActivity(intent);
            }
        });
        rvContent = (RecyclerView) findViewById(R.id.rvContent);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        // The list starts with no rows; showAddressList fills it once the reply arrives.
        adapter = new AddressAdapter(R.layout.item_address, null, false);
        rvContent.setAdapter(adapter);
        adapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int pos) {
                Intent intent = new Intent(mContext, EditAddressActivity.class);
                intent.putExtra("type", "1");
                // The row's item is passed as an extra, so its class must be Serializable or
                // Parcelable for this putExtra call to compile.
                intent.putExtra("address", adapter.getItem(pos));
                startActivity(intent);
            }
        });
        // The posted string is ignored; any "address" event reloads the whole list for the stored
        // user.
        mRxManager.on("address", new Action1<String>() {
            @Override
            public void call(String s) {
                mPresenter.getAddressList(PreferencesUtils.getString(mContext, "USER_ID"));
            }
        });

        // The first load uses the user id that login saved under "USER_ID".
        mPresenter.getAddressList(PreferencesUtils.getString(mContext, "USER_ID"));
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
        // Only a reply with result "0" and a non-null list replaces the rows; otherwise the old
        // rows stay.
        if ("0".equals(result.getResult()) && result.getDataList() != null) {
            adapter.setNewData(result.getDataList());
        }
    }
}
