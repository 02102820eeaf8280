/*
 * Hosts three waybill pages in a swipeable pager with matching tabs, and switches pages when
 * app-wide events arrive. initView builds the tabs, the fragment list and the title array in the
 * same order, hands the lists to the pager adapter, and then links the tab strip to the pager. The
 * sendFragment and send events bring up the first page, and the tag event brings up the second.
 * The send event is the one the common-waybill list posts when a row is edited.
 */
package com.dorrivik.hylogistics.fragment.send;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.androidkun.xtablayout.XTabLayout;
import com.dorrivik.base_libs.base.BaseFragment;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.adapter.MFragmentStatePagerAdapter;
import com.dorrivik.hylogistics.bean.DataList;
import com.dorrivik.hylogistics.fragment.send.common.CommonWaybillFragment;
import com.dorrivik.hylogistics.fragment.send.mine.MyWaybillFragment;
import com.dorrivik.hylogistics.fragment.send.waybill.SendWaybillFragment;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class SendFragment extends BaseFragment<SendPresenter, SendModel> implements SendContract.View {


    private List<Fragment> fragments = new ArrayList<>();
    private ViewPager viewPager;
    private XTabLayout mTab;
    private String[] titles;
    private int index = 0;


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
    protected int getLayoutResource() {
        return R.layout.fragment_send;
    }

    @Override
    public void initPresenter() {

    }



    @Override
    protected void initView(View rootView) {
        mTab = (XTabLayout)rootView. findViewById(R.id.tab);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        mTab.addTab(mTab.newTab(), true);
        mTab.addTab(mTab.newTab(), false);
        mTab.addTab(mTab.newTab(), false);
        fragments.add(SendWaybillFragment.newInstance());
        fragments.add(MyWaybillFragment.newInstance());
        fragments.add(CommonWaybillFragment.newInstance());
        // Titles reach the adapter by index, so their order must match the fragment list above.
        titles = new String[]{"发货", "我的货源", "常发货源"};
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles));
        // The limit equals the page count, three, so no page is destroyed while the user swipes
        // among them.
        viewPager.setOffscreenPageLimit(fragments.size());
        mTab.setupWithViewPager(viewPager);
        mRxManager.on("sendFragment", new Action1<String>() {
            @Override
            public void call(String s) {
                viewPager.setCurrentItem(0, true);
            }
        });
        mRxManager.on("send", new Action1<DataList>() {
            @Override
            public void call(DataList dataList) {
                // The DataList payload is ignored here; only the page switch happens.
                viewPager.setCurrentItem(0, true);
            }
        });
        mRxManager.on("tag", new Action1<String>() {
            @Override
            public void call(String s) {
                viewPager.setCurrentItem(1, true);
            }
        });
    }
}
