/*
 * Puts three gift-list pages in a swipeable pager with matching tabs. initView builds the pages in
 * tab order: GiftFragment with type "0", a GiftCenterFragment, then GiftFragment with type "3".
 * The titles array has to keep the same order and the same length as the fragment list. The
 * loading and error callbacks have empty bodies, so this screen shows nothing of its own for them.
 */
package com.dorrivik.hylogistics.activity.gift;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.dorrivik.base_libs.base.BaseActivity;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.adapter.MFragmentStatePagerAdapter;
import com.dorrivik.hylogistics.fragment.mine.gift.GiftFragment;
import com.dorrivik.hylogistics.fragment.mine.gift.center.GiftCenterFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's gift coupons in three tabs: unclaimed (type "0"), claimed, and expired (type "3").
 */
public class GiftCenterActivity extends BaseActivity<GiftCenterPresenter, GiftCenterModel> implements GiftCenterContract.View {

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_center;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setHeadTitle("礼品中心");
        XTabLayout mTab = (XTabLayout) findViewById(R.id.tab);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(GiftFragment.newInstance("0"));
        fragments.add(GiftCenterFragment.newInstance());
        fragments.add(GiftFragment.newInstance("3"));
        // Index i of this array labels fragment i above.
        String[] titles = new String[]{"未领取", "已领取", "已失效"};
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getSupportFragmentManager(), fragments, titles));
        // The limit equals the page count, so none of the three pages is torn down when the user
        // swipes between them.
        viewPager.setOffscreenPageLimit(fragments.size());
        // The tabs are built from the pager and its adapter, so the pager must have its adapter
        // before this call.
        mTab.setupWithViewPager(viewPager);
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
