/*
 * Holds one fragment per tab in flContent and switches them in selectTab, which hides the previous
 * one, shows the chosen one and recolours the labels. The tabs, fragments and index fields are
 * created in initView, so selectTab works only after it. Through the bus, a "tag" event returns
 * the screen to the first tab, and isForeground follows onResume and onPause.
 */
package com.dorrivik.hylogistics.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.dorrivik.base_libs.base.BaseActivity;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.fragment.mine.MineFragment;
import com.dorrivik.hylogistics.fragment.ofld.OfldFragment;
import com.dorrivik.hylogistics.fragment.send.SendFragment;
import com.dorrivik.hylogistics.fragment.service.ServiceFragment;

import rx.functions.Action1;

/**
 * Main screen: four bottom tabs (send, cargo source, service, mine) whose fragments are added once
 * and switched by show/hide.
 */
public class MainActivity extends BaseActivity<MainPresenter, MainModel> implements MainContract.View {

    /**
     * True while this screen is resumed; MyReceiver forwards pushed messages only then.
     */
    public static boolean isForeground = false;

    /**
     * tabs and fragments are parallel arrays, so the same index names a tab's label and its
     * fragment.
     */
    private TextView[] tabs;
    private Fragment[] fragments;
    /**
     * -1 means no tab is shown yet, so the first selectTab has nothing to hide.
     */
    private int index = -1;

    @Override
    protected boolean hasHeadTitle() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initPresenter() {
        // mPresenter is non-null here because this class names its presenter type, which TUtil
        // instantiates.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        tabs = new TextView[]{(TextView) findViewById(R.id.tvSend), (TextView) findViewById(R.id.tvOfld),
                (TextView) findViewById(R.id.tvService), (TextView) findViewById(R.id.tvMine)};
        fragments = new Fragment[]{new SendFragment(), new OfldFragment(), new ServiceFragment(), new MineFragment()};
        // All fragments are added hidden in one transaction; selectTab then only shows and hides.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(R.id.flContent, fragment).hide(fragment);
        }
        transaction.commit();
        for (int i = 0; i < tabs.length; i++) {
            // The loop variable is copied into a final local so the anonymous listener can capture
            // it.
            final int position = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position);
                }
            });
        }
        selectTab(0);

        // "tag" comes from the mine page's 我的货源 entry; SendFragment opens its own page for it.
        mRxManager.on("tag", new Action1<String>() {
            @Override
            public void call(String s) {
                selectTab(0);
            }
        });
    }

    private void selectTab(int position) {
        // Tapping the tab already shown does nothing.
        if (position == index) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (index >= 0) {
            transaction.hide(fragments[index]);
            tabs[index].setTextColor(ContextCompat.getColor(mContext, R.color.grey9));
        }
        transaction.show(fragments[position]);
        transaction.commit();
        // The selected label turns red, and the one left behind is reset to grey9 above.
        tabs[position].setTextColor(ContextCompat.getColor(mContext, R.color.red));
        index = position;
    }

    @Override
    protected void onResume() {
        // The flag is set before super.onResume and cleared before super.onPause.
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    /**
     * The presenter's loading and error callbacks do nothing on this screen.
     */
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
