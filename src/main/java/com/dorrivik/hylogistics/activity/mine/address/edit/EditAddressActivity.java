/*
 * Screen for creating or editing a user address. It reads a mode string and an optional existing
 * address from the launching intent, prefills the form, and on save checks the fields and hands
 * them to the presenter. The presenter answers through showAddResult or showEditResult. The region
 * text comes either from a separate picker screen started for a result with request code 200, or
 * from a three-level province, city and district wheel popup built from the bundled province.json
 * asset. The fields address and isDefault carry the chosen region and the default flag from the
 * listeners to the save handler.
 */
package com.dorrivik.hylogistics.activity.mine.address.edit;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrivik.base_libs.base.BaseActivity;
import com.dorrivik.base_libs.utils.PreferencesUtils;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.activity.address.AddressActivity;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.bean.City;
import com.dorrivik.hylogistics.bean.DataList;
import com.dorrivik.hylogistics.bean.District;
import com.dorrivik.hylogistics.bean.Province;
import com.dorrivik.hylogistics.util.Utils;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EditAddressActivity extends BaseActivity<EditAddressPresenter, EditAddressModel> implements EditAddressContract.View {

    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.linearAddress)
    LinearLayout linearAddress;
    @BindView(R.id.etDetailAddress)
    EditText etDetailAddress;
    @BindView(R.id.ivDefault)
    ImageView ivDefault;
    @BindView(R.id.linearDefault)
    LinearLayout linearDefault;
    @BindView(R.id.tvSave)
    TextView tvSave;

    /**
     * Province tree parsed from province.json in initAddressData; each Province holds its cities
     * and each City its districts. The wheel data builders iterate it directly.
     */
    private List<Province> addressBean;

    /**
     * Current wheel popup; the touch listener sets it to null after dismissing, and
     * showPopupWindow treats a null or hidden popup as closed.
     */
    private PopupWindow popWindow;
    private View popupWindowView;

    private String type = "";   //0:新建地址   1:编辑地址
    /**
     * Existing address passed under the "address" extra; initData skips prefilling when it is
     * absent, and edit mode reads its id when saving.
     */
    private DataList addressInfo;

    /**
     * Default-address flag, sent to the server as "1" or "0"; it starts from the passed address's
     * isdefault value and is flipped by linearDefault.
     */
    private boolean isDefault;
    /**
     * Region text chosen so far; empty means nothing chosen, which the save handler rejects.
     */
    private String address = "";

    @Override
    protected void doBeforeSetcontentView() {
        super.doBeforeSetcontentView();
        // Read before the layout is set so the title and the save branch can rely on them; a type
        // other than "0" or "1" leaves the title unset and makes save send nothing after its
        // checks.
        type = getIntent().getStringExtra("type");
        addressInfo = (DataList) getIntent().getSerializableExtra("address");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        if ("0".equals(type)) {
            setHeadTitle("新建地址");
        } else if ("1".equals(type)) {
            setHeadTitle("编辑地址");
        }
        // The form is prefilled before the listeners are attached, and addressBean is loaded here
        // before any wheel popup can read it.
        initData();
        initAddressData();
        initListener();
    }

    private void initData() {
        // New-address mode may pass no address, leaving the form blank.
        if (addressInfo == null) return;
        if (addressInfo.getUsername() != null) {
            etName.setText(addressInfo.getUsername());
        }
        if (addressInfo.getUserPhone() != null) {
            etPhone.setText(addressInfo.getUserPhone());
        }
        // The stored city string also seeds address, so an edit that keeps the old region still
        // passes the save check.
        if (addressInfo.getCity() != null) {
            address = addressInfo.getCity();
            tvAddress.setText(addressInfo.getCity());
        }
        if (addressInfo.getAddress() != null) {
            etDetailAddress.setText(addressInfo.getAddress());
        }
        // Only the exact string "1" marks the entry as default; null or any other value shows the
        // unselected icon and leaves isDefault false.
        if ("1".equals(addressInfo.getIsdefault())) {
            isDefault = true;
            ivDefault.setImageResource(R.mipmap.iv_select);
        } else {
            ivDefault.setImageResource(R.mipmap.iv_noselect);
        }
    }

    private void initAddressData() {
        try {
            // Gson maps the JSON array into Province objects; on an IOException the stack trace is
            // printed and addressBean keeps its earlier value.
            InputStream is = mContext.getAssets().open("province.json");
            String data = Utils.toString(is);
            Gson gson = new Gson();
            addressBean = gson.fromJson(data, new TypeToken<List<Province>>() {
            }.getType());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initListener() {
        linearAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker replies through onActivityResult with result code 200 and the chosen
                // text in the "address" extra.
                Intent mIntent = new Intent(mContext, AddressActivity.class);
                mIntent.putExtra("title", "始发地");
                startActivityForResult(mIntent, 200);
            }
        });
        linearDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the local flag and icon change; nothing is sent until save.
                isDefault = !isDefault;
                if (isDefault) {
                    ivDefault.setImageResource(R.mipmap.iv_select);
                } else {
                    ivDefault.setImageResource(R.mipmap.iv_noselect);
                }
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each field is trimmed, so input made only of spaces counts as empty.
                String name = etName.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                String detailAddress = etDetailAddress.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showShortToast("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    showShortToast("请输入手机号");
                    return;
                }
                // The region is checked through the address field, not tvAddress, since only
                // prefilled data, picker results or the wheel popup set it.
                if (TextUtils.isEmpty(address)) {
                    showShortToast("请选择地址");
                    return;
                }
                // An empty detail address is allowed and is sent as an empty string.
                if (TextUtils.isEmpty(detailAddress)) {
                    detailAddress = "";
                }
                // The user id is read from preferences under "USER_ID"; edit mode also sends the
                // id of the passed addressInfo.
                if ("0".equals(type)) {
                    mPresenter.addAddress(PreferencesUtils.getString(mContext, "USER_ID"),
                            phone, name, address, detailAddress, isDefault ? "1" : "0");
                } else if ("1".equals(type)) {
                    mPresenter.editAddress(PreferencesUtils.getString(mContext, "USER_ID"),
                            addressInfo.getAddressId(), phone, name, address, detailAddress, isDefault ? "1" : "0");
                }
            }
        });
    }

    /**
     * Toggles the wheel popup: a visible one is dismissed, otherwise a new one is built and the
     * window is dimmed to 0.8 alpha until the dismiss listener restores it.
     */
    private void showPopupWindow() {
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        } else {
            initPopupWindow();
            backgroundAlpha(0.8f);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request and result code must be 200 and data must be present; any other reply
        // leaves address unchanged.
        if (requestCode == 200 && resultCode == 200 && data != null) {
            address = data.getStringExtra("address");
            tvAddress.setText(address);
        }
    }

    private void initPopupWindow() {
        popupWindowView = getLayoutInflater().inflate(R.layout.pop_address, null, false);
        //内容，宽度，高度
        popWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setFocusable(true);
        popupWindowView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The popup is anchored to the bottom through the linearItem view of the activity layout.
        popWindow.showAtLocation(findViewById(R.id.linearItem), Gravity.BOTTOM, 0, 0);

        final WheelView wheelviewProvince = (WheelView) popupWindowView.findViewById(R.id.wheelviewProvince);
        wheelviewProvince.setWheelAdapter(new ArrayWheelAdapter(this)); // 文本数据源
        wheelviewProvince.setSkin(WheelView.Skin.Holo); // Holo皮肤
        wheelviewProvince.setWheelSize(3);
        wheelviewProvince.setWheelData(createMainDatas());

        final WheelView wheelviewCity = (WheelView) popupWindowView.findViewById(R.id.wheelviewCity);
        wheelviewCity.setWheelAdapter(new ArrayWheelAdapter(this)); // 文本数据源
        wheelviewCity.setSkin(WheelView.Skin.Holo); // Holo皮肤
        wheelviewCity.setWheelSize(3);
        // The city wheel starts on the cities of the selected province; join links it to the
        // province wheel and joinDatas gives that wheel the map from province name to city names.
        wheelviewCity.setWheelData(createSubDatas().get(createMainDatas().get(wheelviewProvince.getSelection())));
        wheelviewProvince.join(wheelviewCity);
        wheelviewProvince.joinDatas(createSubDatas());

        final WheelView wheelviewArea = (WheelView) popupWindowView.findViewById(R.id.wheelviewArea);
        wheelviewArea.setWheelAdapter(new ArrayWheelAdapter(this)); // 文本数据源
        wheelviewArea.setSkin(WheelView.Skin.Holo); // Holo皮肤
        wheelviewArea.setWheelSize(3);
        // The district list is found by province position, then province name, then its city list,
        // then the city at the city wheel's position, then that city's districts. Each create call
        // rebuilds its list or map from addressBean.
        wheelviewArea.setWheelData(createChildDatas().get(createSubDatas().get(createMainDatas().get(wheelviewProvince.getSelection())).get(wheelviewCity.getSelection())));
        wheelviewCity.join(wheelviewArea);
        wheelviewCity.joinDatas(createChildDatas());


        TextView tvSure = (TextView) popupWindowView.findViewById(R.id.tvSure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Names are resolved from the current wheel positions the same way as in setup;
                // the region text joins the three names with no separator, so province P, city C
                // and district D give "PCD".
                String provinceName = createMainDatas().get(wheelviewProvince.getCurrentPosition());
                String city = createSubDatas().get(provinceName).get(wheelviewCity.getCurrentPosition());
                String area = createChildDatas().get(city).get(wheelviewArea.getCurrentPosition());
                address = provinceName + city + area;
                tvAddress.setText(provinceName + city + area);
                popWindow.dismiss();
            }
        });

        // A touch that reaches the popup content closes it and clears popWindow; returning false
        // does not consume the event.
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (popWindow == null || !popWindow.isShowing()) {
                    return false;
                }
                popWindow.dismiss();
                popWindow = null;
                return false;
            }
        });

        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full window opacity whichever path closed the popup.
                backgroundAlpha(1f);
            }
        });

    }

    /**
     * Province names in addressBean order, so a wheel position maps to the same index in
     * addressBean.
     */
    private List<String> createMainDatas() {
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < addressBean.size(); i++) {
            datas.add(addressBean.get(i).getProvince());
        }
        return datas;
    }

    /**
     * Dims or restores the whole activity window by changing its alpha attribute.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Maps each province name to its city names in file order; if a province name repeats,
     * HashMap.put keeps only the cities of the last one.
     */
    private HashMap<String, List<String>> createSubDatas() {
        HashMap<String, List<String>> datas = new HashMap<>();
        for (int i = 0; i < addressBean.size(); i++) {
            List<String> itemsName = new ArrayList<>();
            for (int j = 0; j < addressBean.get(i).getCityList().size(); j++) {
                itemsName.add(addressBean.get(i).getCityList().get(j).getCity());
            }
            datas.put(addressBean.get(i).getProvince(), itemsName);
        }
        return datas;
    }

    /**
     * Maps each city name, across all provinces, to its district names; cities sharing a name end
     * up with the districts of the last one built.
     */
    private HashMap<String, List<String>> createChildDatas() {
        HashMap<String, List<String>> datas = new HashMap<>();
        for (int i = 0; i < addressBean.size(); i++) {
            for (int j = 0; j < addressBean.get(i).getCityList().size(); j++) {
                List<String> itemsName = new ArrayList<>();
                for (int k = 0; k < addressBean.get(i).getCityList().get(j).getDistrictList().size(); k++) {
                    itemsName.add(addressBean.get(i).getCityList().get(j).getDistrictList().get(k).getDistrict());
                }
                datas.put(addressBean.get(i).getCityList().get(j).getCity(), itemsName);
            }
        }
        return datas;
    }

    /**
     * These view callbacks have empty bodies, so loading and error reports from the presenter show
     * nothing on this screen.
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

    /**
     * The server note is always toasted; only a result of "0" posts the "address" event and closes
     * the screen, and any other result keeps the form open.
     */
    @Override
    public void showAddResult(BaseBeanResult baseBeanResult) {
        showShortToast(baseBeanResult.getResultNote());
        if ("0".equals(baseBeanResult.getResult())) {
            mRxManager.post("address", "");
            finish();
        }
    }

    @Override
    public void showEditResult(BaseBeanResult baseBeanResult) {
        showShortToast(baseBeanResult.getResultNote());
        // As with adding, a successful edit posts an "address" event before closing.
        if ("0".equals(baseBeanResult.getResult())) {
            mRxManager.post("address", "");
            finish();
        }
    }

}
