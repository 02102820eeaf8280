package com.dorrivik.hylogistics.activity.mine.waybill;

import android.support.design.widget.TabLayout;

import com.androidkun.xtablayout.XTabLayout;
import com.dorrivik.base_libs.base.BaseActivity;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.fragment.mine.waybill.MineWaybillFragment;

/**
 * My waybills: one list fragment under three tabs; a tab posts its type on "bill" and the list
 * reloads that type.
 */
public class WaybillActivity extends BaseActivity<WaybillPresenter, WaybillModel> implements WaybillContract.View {

    private XTabLayout mTab;

    @Override
    public int getLayoutId() {
        return R.layout.activity_waybill;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setHeadTitle("我的运单");
        mTab = (XTabLayout) findViewById(R.id.tab);
        // Tab position is the "bill" type, the waybill status as MineWaybillAdapter shows it:
        // 0 已完成, 1 待装车, 2 报价中.
        mTab.addTab(mTab.newTab().setText("已完成"), true);
        mTab.addTab(mTab.newTab().setText("待装车"), false);
        mTab.addTab(mTab.newTab().setText("报价中"), false);
        // The fragment starts on type "0" to match the tab selected above; only this one fragment
        // is added and it follows the tabs through "bill".
        getSupportFragmentManager().beginTransaction()
                .add(R.id.flContent, MineWaybillFragment.newInstance("0"))
                .commit();
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The position is sent as a string, so reordering the tabs changes which status
                // each one loads.
                mRxManager.post("bill", tab.getPosition() + "");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting posts nothing, so tapping the current tab does not reload.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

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

    }
}
