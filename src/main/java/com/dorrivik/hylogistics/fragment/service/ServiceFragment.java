/*
 * Shows the service screen: publish and my-publish entry points plus one tab per service category.
 * On initView it wires the two click handlers and asks the presenter for categories. When a
 * successful reply arrives, showCategoryResult calls initTab, which builds the tab strip and a
 * pager of ServiceCategoryFragment pages from the returned list. Loading and error callbacks have
 * empty bodies, so failures leave the screen without tabs.
 */
package com.dorrivik.hylogistics.fragment.service;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.dorrivik.base_libs.base.BaseFragment;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.activity.service.mine.MyPublishActivity;
import com.dorrivik.hylogistics.activity.service.publish.ServicePublishActivity;
import com.dorrivik.hylogistics.adapter.MFragmentStatePagerAdapter;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.bean.DataList;
import com.dorrivik.hylogistics.fragment.service.category.ServiceCategoryFragment;

import java.util.ArrayList;
import java.util.List;

public class ServiceFragment extends BaseFragment<ServicePresenter, ServiceModel> implements ServiceContract.View {

    private TextView tvMyPublish;
    private ImageView ivPublish;
    private XTabLayout mTab;
    private ViewPager viewPager;
    private String[] titles;
    /**
     * Pages are appended here only by initTab, in the same order as the titles array.
     */
    private List<Fragment> fragments = new ArrayList<>();


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_service;
    }

    @Override
    public void initPresenter() {
        ((ServicePresenter) mPresenter).setVM(this, mModel);
    }

    @Override
    protected void initView(View rootView) {
        ivPublish = (ImageView) rootView.findViewById(R.id.ivPublish);
        tvMyPublish = (TextView) rootView.findViewById(R.id.tvMyPublish);

        ivPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ServicePublishActivity.class);
            }
        });
        tvMyPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MyPublishActivity.class);
            }
        });

        // The tab views are looked up only when the reply arrives, so mTab and viewPager stay null
        // until initTab runs.
        mPresenter.getCategory();
    }

    // First tab shows all categories, followed by one tab per category
    private void initTab(List<DataList> dataList) {
        // One extra slot holds the first tab; for example, three categories give a titles array of
        // length 4 with index 0 for that tab.
        titles = new String[dataList.size() + 1];
        mTab = (XTabLayout) rootView.findViewById(R.id.tab);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        mTab.addTab(mTab.newTab(), true);
        titles[0] = "全部";
        // An empty category id is passed for the first page, while every other page gets its
        // category's id.
        fragments.add(ServiceCategoryFragment.newInstance(""));
        for (int i = 0; i < dataList.size(); i++) {
            mTab.addTab(mTab.newTab(), false);
            titles[i + 1] = dataList.get(i).getCategoryName();
            fragments.add(ServiceCategoryFragment.newInstance(dataList.get(i).getCategoryId()));
        }

        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles));
        // The offscreen limit equals the page count, so every page stays alive once created; with
        // three categories the limit is 4.
        viewPager.setOffscreenPageLimit(fragments.size());
        mTab.setupWithViewPager(viewPager);
        mTab.setTabMode(0);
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
    public void showCategoryResult(BaseBeanResult baseBeanResult) {
        // Tabs are built only when the result code is "0" and the list is non-empty; other codes
        // or an empty list leave the screen as it was.
        if ("0".equals(baseBeanResult.getResult())) {
            if (baseBeanResult.getDataList() != null && baseBeanResult.getDataList().size() > 0) {
                initTab(baseBeanResult.getDataList());
            }
        }
    }
}
