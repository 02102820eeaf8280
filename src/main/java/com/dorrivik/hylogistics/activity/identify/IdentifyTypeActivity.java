/*
 * Screen for picking a verification type. Its three public handlers take a View, as click
 * callbacks do, and open the main, driver or shipper screen.
 */
package com.dorrivik.hylogistics.activity.identify;

import android.view.View;

import com.dorrivik.base_libs.base.BaseActivity;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.activity.MainActivity;
import com.dorrivik.hylogistics.activity.identify.driver.IdentifyDriverActivity;
import com.dorrivik.hylogistics.activity.identify.shipper.IdentifyShipperActivity;

public class IdentifyTypeActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_identify_type;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setHeadTitle("认证类型");
    }

    /**
     * jump skips choosing a type and opens the main screen directly.
     */
    public void jump(View view) {
        startActivity(MainActivity.class);
    }

    public void toDriver(View view) {
        startActivity(IdentifyDriverActivity.class);
    }

    public void toShipper(View view) {
        startActivity(IdentifyShipperActivity.class);
    }
}
