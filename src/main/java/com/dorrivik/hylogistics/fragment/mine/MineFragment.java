/*
 * Shows the signed-in user's profile above a nine-item grid of shortcuts: the avatar, a masked
 * phone or real name, and the verification status. The uid is read from preferences under USER_ID
 * and passed to the presenter in three cases: on view setup, whenever the fragment is shown again,
 * and on the "money" and "paySuccess" bus events. The presenter calls back showUserInfo. It keeps
 * the response in result for the header click handler, caches it as JSON, updates the header and
 * republishes the balance as "rest".
 */
package com.dorrivik.hylogistics.fragment.mine;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dorrivik.base_libs.base.BaseFragment;
import com.dorrivik.base_libs.utils.PreferencesUtils;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.activity.gift.GiftCenterActivity;
import com.dorrivik.hylogistics.activity.identify.IdentifyTypeActivity;
import com.dorrivik.hylogistics.activity.identify.driver.IdentifyDriverActivity;
import com.dorrivik.hylogistics.activity.identify.shipper.IdentifyShipperActivity;
import com.dorrivik.hylogistics.activity.mine.activity.ActivityCenterActivity;
import com.dorrivik.hylogistics.activity.mine.address.manager.AddressManagerActivity;
import com.dorrivik.hylogistics.activity.mine.recommend.RecommendActivity;
import com.dorrivik.hylogistics.activity.mine.service.ServiceActivity;
import com.dorrivik.hylogistics.activity.mine.setting.SettingActivity;
import com.dorrivik.hylogistics.activity.mine.waybill.WaybillActivity;
import com.dorrivik.hylogistics.activity.mine.withdraw.WithDrawActivity;
import com.dorrivik.hylogistics.adapter.PersonAdapter;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.view.CircleImageView;
import com.dorrivik.hylogistics.view.NoScrollGridView;

import rx.functions.Action1;

public class MineFragment extends BaseFragment<MinePresenter, MineModel> implements MineContract.View {

    /**
     * Refetches user info each time the fragment becomes visible again; any exception while
     * reading the uid or calling the presenter is printed and swallowed, so the last shown data
     * stays.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            try {
                String uid = PreferencesUtils.getString(getActivity(), "USER_ID");
                mPresenter.getUserInfo(uid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private CircleImageView ivAvatar;
    private TextView tvName, tvIdentifyStatus;
    private NoScrollGridView gvList;
    private ImageView ivCode;

    private PersonAdapter adapter;
    /**
     * Latest response from showUserInfo, null until the first one arrives; the header click
     * handler reads it and does nothing while it is null.
     */
    private BaseBeanResult result;

    /**
     * Icons for the shortcut grid, parallel to titles: index i here, titles[i] and case i in
     * initData's click switch all refer to the same entry, so reordering one means reordering all
     * three.
     */
    private int[] imgList = {R.mipmap.iv_person_withdraw, R.mipmap.iv_person_waybill, R.mipmap.iv_person_source,
            R.mipmap.iv_person_gift, R.mipmap.iv_person_activity, R.mipmap.iv_person_recommend, R.mipmap.iv_person_address,
            R.mipmap.iv_person_service, R.mipmap.iv_person_setting};

    private int[] titles = {R.string.person_withdraw, R.string.person_waybill, R.string.person_source,
            R.string.person_gift, R.string.person_activity, R.string.person_recommend, R.string.person_address,
            R.string.person_service, R.string.person_setting};
    private LinearLayout linearUser;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initPresenter() {
        // Hands this view and the model to the presenter; getUserInfo's callbacks reach the screen
        // through the view set here, so this must happen before any fetch.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView(View rootView) {
        ivAvatar = (CircleImageView) rootView.findViewById(R.id.ivAvatar);
        tvName = (TextView) rootView.findViewById(R.id.tvName);
        tvIdentifyStatus = (TextView) rootView.findViewById(R.id.tvIdentifyStatus);
        gvList = (NoScrollGridView) rootView.findViewById(R.id.gvList);
        ivCode = (ImageView) rootView.findViewById(R.id.ivCode);
        linearUser = (LinearLayout) rootView.findViewById(R.id.linearUser);

        // Header taps route by verification state: "0" and "3" open the type chooser, and "1"
        // opens the shipper or driver page by identifyType. "2" (in review), an unknown value or a
        // missing response does nothing.
        linearUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (result != null) {
                    if (result.getIsIdentify() != null) {
                        if ("0".equals(result.getIsIdentify())) {//未认证
                            startActivity(IdentifyTypeActivity.class);
                        } else if ("1".equals(result.getIsIdentify())) {//已认证
                            if ("1".equals(result.getIdentifyType())) {//货主
                                startActivity(IdentifyShipperActivity.class);
                            } else if ("0".equals(result.getIdentifyType())) {//司机
                                startActivity(IdentifyDriverActivity.class);
                            }
                        } else if ("3".equals(result.getIsIdentify())) {//审核失败
                            startActivity(IdentifyTypeActivity.class);
                        }
                    }
                }
            }
        });

        // The grid is wired before the first fetch, so the shortcuts work even if the request
        // fails.
        initData();
        String uid = PreferencesUtils.getString(getActivity(), "USER_ID");
        mPresenter.getUserInfo(uid);

        // When a "money" or "paySuccess" event arrives on the bus, the profile is fetched again so
        // the header and the republished balance are current.
        mRxManager.on("money", new Action1<String>() {
            @Override
            public void call(String s) {
                String uid = PreferencesUtils.getString(getActivity(), "USER_ID");
                mPresenter.getUserInfo(uid);
            }
        });

        mRxManager.on("paySuccess",new Action1<String>() {
            @Override
            public void call(String s) {
                String uid = PreferencesUtils.getString(getActivity(), "USER_ID");
                mPresenter.getUserInfo(uid);
            }
        });

    }

    private void initData() {
        adapter = new PersonAdapter(getActivity(), imgList, titles);
        gvList.setAdapter(adapter);
        gvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0://我的提现
                        startActivity(WithDrawActivity.class);
                        break;
                    case 1://我的运单
                        startActivity(WaybillActivity.class);
                        break;
                    case 2://调到货源页面
                        // The source shortcut opens no activity: it posts "1" under "tag" on the
                        // bus and stores "1" as SOURCE in preferences, leaving the switch to
                        // whatever listens for that tag.
                        mRxManager.post("tag", "1");
                        PreferencesUtils.putString(getActivity(), "SOURCE", "1");
                        break;
                    case 3://我的礼券
                        startActivity(GiftCenterActivity.class);
                        break;
                    case 4://活动中心
                        startActivity(ActivityCenterActivity.class);
                        break;
                    case 5://我的推荐
                        startActivity(RecommendActivity.class);
                        break;
                    case 6://地址管理
                        startActivity(AddressManagerActivity.class);
                        break;
                    case 7://客服与投诉
                        startActivity(ServiceActivity.class);
                        break;
                    case 8://安全设置
                        startActivity(SettingActivity.class);
                        break;
                }
            }
        });
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * Left empty, so request errors forwarded by the presenter change nothing on screen and the
     * previous header stays.
     */
    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showUserInfo(BaseBeanResult baseBeanResult) {
        // Stored before the result check, so the header click handler uses this response even when
        // its result code is not "0", while the display below updates only for "0".
        result = baseBeanResult;
        if ("0".equals(baseBeanResult.getResult())) {
            // The whole response is cached as JSON under USER_INFO for other readers of
            // preferences.
            PreferencesUtils.putString(getActivity(), "USER_INFO", new Gson().toJson(baseBeanResult));
            if (baseBeanResult.getUserIcon() != null) {
                Glide.with(getActivity()).load(baseBeanResult.getUserIcon()).centerCrop().into(ivAvatar);
            }
            // IS_IDENTIFY is written only when present, so a missing value keeps the previously
            // stored one.
            if (baseBeanResult.getIsIdentify() != null) {
                PreferencesUtils.putString(getActivity(), "IS_IDENTIFY", result.getIsIdentify());
            }
            //认证状态  未认证0  已认证1 审核中2  审核失败3
            if ("0".equals(baseBeanResult.getIsIdentify())) {//未认证
                tvIdentifyStatus.setText("未认证");
                try {
                    String phone = baseBeanResult.getUserPhone();
                    // Masks the middle of an 11-digit number, e.g. "12345678901" becomes
                    // "123****8901"; a null or shorter phone throws, the catch prints it, and
                    // tvName keeps its old text.
                    phone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
                    tvName.setText(phone);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if ("1".equals(baseBeanResult.getIsIdentify())) {//已认证
                tvIdentifyStatus.setText("已认证");
                // Only identifyType "1" shows the shipper's name; every other value, including
                // null, falls through to the driver's name.
                if ("1".equals(baseBeanResult.getIdentifyType())) {//认证类型  司机0  货主1
                    tvName.setText(baseBeanResult.getShipperInfo().getRelaName());
                } else {
                    tvName.setText(baseBeanResult.getDriverInfo().getRelaName());
                }

            } else if ("2".equals(baseBeanResult.getIsIdentify())) {//审核中
                tvIdentifyStatus.setText("审核中");
                try {
                    // Same masking and failure handling as the unverified branch.
                    String phone = baseBeanResult.getUserPhone();
                    phone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
                    tvName.setText(phone);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if ("3".equals(baseBeanResult.getIsIdentify())) {//审核失败
                tvIdentifyStatus.setText("审核失败");
                try {
                    String phone = baseBeanResult.getUserPhone();
                    phone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
                    tvName.setText(phone);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // The balance is posted as "rest" only for a successful response that carries money,
            // so listeners keep their last value otherwise.
            if (baseBeanResult.getMoney() != null) {
                mRxManager.post("rest", baseBeanResult.getMoney());
            }

        }
    }
}
