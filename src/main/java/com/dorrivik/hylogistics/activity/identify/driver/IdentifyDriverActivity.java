/*
 * Runs a two-page driver verification form: a personal page (name, ID number, portrait, ID-card
 * photo) and a car page (plate colour, car type, length, plate number, load, vehicle licence
 * photo). initView restores the cached user; if its status is "1" or "2" it fills the form
 * read-only and clears flag. It then asks the presenter for car info, which returns through
 * showCarInfo and feeds the type and length popups. Photo rows set type and open the image
 * selector, and onActivityResult stores the chosen path in the matching field. sure validates
 * everything and submits through the presenter, whose reply reaches showIdentifyResult.
 */
package com.dorrivik.hylogistics.activity.identify.driver;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dorrivik.base_libs.base.BaseActivity;
import com.dorrivik.base_libs.base.baseadapter.BaseQuickAdapter;
import com.dorrivik.base_libs.base.baseadapter.OnItemClickListener;
import com.dorrivik.base_libs.utils.MPermissionUtils;
import com.dorrivik.base_libs.utils.PreferencesUtils;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.activity.MainActivity;
import com.dorrivik.hylogistics.adapter.SelectAdapter;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.bean.DriverBean;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * 司机认证
 */
public class IdentifyDriverActivity extends BaseActivity<IdentifyDriverPresenter, IdentifyDriverModel> implements IdentifyDriverContract.View {


    @BindView(R.id.tvDriverInfo)
    TextView tvDriverInfo;
    @BindView(R.id.tvCarInfo)
    TextView tvCarInfo;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.etRealName)
    EditText etRealName;
    @BindView(R.id.etIdentifyNum)
    EditText etIdentifyNum;
    @BindView(R.id.ivLicenceImg)
    ImageView ivLicenceImg;
    @BindView(R.id.ivDriverImg)
    ImageView ivDriverImg;
    @BindView(R.id.ivCarCard)
    ImageView ivCarCard;
    @BindView(R.id.linearLicencePhoto)
    LinearLayout linearLicencePhoto;
    @BindView(R.id.linearCarCard)
    LinearLayout linearCarCard;
    @BindView(R.id.linearDriverPhoto)
    LinearLayout linearDriverPhoto;
    @BindView(R.id.includeDriver)
    View includeDriver;
    @BindView(R.id.includeCarInfo)
    View includeCarInfo;
    @BindView(R.id.tvCarCardType)
    TextView tvCarCardType;
    @BindView(R.id.tvCarType)
    TextView tvCarType;
    @BindView(R.id.tvCarLength)
    TextView tvCarLength;
    @BindView(R.id.etCarNum)
    EditText etCarNum;
    @BindView(R.id.etCarWeight)
    EditText etCarWeight;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    /**
     * Paths returned by the image selector for the latest pick; the same list is reused and
     * emptied before the next selector launch.
     */
    private ArrayList<String> mSelectPath;
    /**
     * Request code matched in onActivityResult to recognise results coming back from the image
     * selector.
     */
    private static final int REQUEST_IMAGE = 101;//从相册获取照片

    /**
     * Local file path for slot "0", picked via linearLicencePhoto and shown in ivLicenceImg; while
     * it is empty, next and sure refuse to go on.
     */
    private String license = "";//正面免冠照片
    /**
     * Local file path for slot "1", picked via linearDriverPhoto and shown in ivDriverImg.
     */
    private String driver = "";//身份证正面照片
    /**
     * Local file path for slot "2", picked via linearCarCard and shown in ivCarCard; sure requires
     * it.
     */
    private String carCard = "";//车辆驾驶证照片
    /**
     * Holds the list position of the chosen plate colour as text. For example, picking the second
     * entry stores "1". It stays empty if nothing is picked and is still submitted.
     */
    private String carCardType = "";//车牌类型
    /**
     * Holds the id of the chosen entry from dataList index 2 of the car info, not its display
     * name.
     */
    private String carType = "";//车辆类型
    /**
     * Holds the id of the chosen entry from dataList index 1 of the car info, not its display
     * name.
     */
    private String carLength = "";//车辆长度

    /**
     * Passed to the selector as the pick limit and used to trim the returned list; only the first
     * path is read.
     */
    private int maxNum = 1;//最大选择照片数

    /**
     * Holds "0", "1" or "2", the photo slot the next selector result fills. It is set just before
     * the selector opens, so the result lands in the row last tapped.
     */
    private String type = "";//上传图片类型

    /**
     * The current popup. A new one is built each time a list opens, and it is set to null when its
     * content is touched.
     */
    private PopupWindow popWindow;//弹框
    private View popupWindowView;

    private Gson gson = new Gson();
    /**
     * User record parsed from the USER_INFO preference; null when nothing is cached.
     */
    private BaseBeanResult bean;//缓存对象

    /**
     * Set only by showCarInfo. Until that callback arrives, this is null, and the type 1 and 2
     * popups, which read from it, do not open.
     */
    private BaseBeanResult result;//车信息

    /**
     * True while the form is editable. It becomes false when the cached status is "1" or "2". Then
     * photo taps do nothing, next skips validation, and sure switches back to the driver page
     * instead of submitting.
     */
    private boolean flag = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_identify_driver;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setHeadTitle("司机认证");
        initListener();

        // USER_INFO holds the user as JSON; its isIdentify value decides whether the form opens
        // editable or read-only.
        String str = PreferencesUtils.getString(mContext, "USER_INFO");
        if (!TextUtils.isEmpty(str)) {
            bean = gson.fromJson(str, BaseBeanResult.class);
            if (bean != null) {
                if (bean.getIsIdentify() != null) {
                    if ("2".equals(bean.getIsIdentify()) || "1".equals(bean.getIsIdentify())) {
                        flag = false;
                        tvSubmit.setText("查看驾驶员信息");
                        initData();
                    }
                }
            }
        }

        // Requested in both modes. The answer arrives in showCarInfo, and the type and length
        // lists cannot open before it does.
        mPresenter.getCarInfo();
    }

    /**
     * Copies each non-null field of the cached driver info into the form and locks the four text
     * fields. Photo URLs are only displayed; license, driver and carCard stay empty. Any exception
     * is printed and leaves the form partly filled.
     */
    private void initData() {
        try{
            if (bean.getDriverInfo() != null){
                DriverBean driverBean = bean.getDriverInfo();
                if (driverBean.getRelaName() != null){
                    etRealName.setText(driverBean.getRelaName());
                }
                if (driverBean.getIdentifyNum() != null){
                    etIdentifyNum.setText(driverBean.getIdentifyNum());
                }
                if (driverBean.getUserPhoto() != null){
                    Glide.with(mContext).load(driverBean.getUserPhoto()).centerCrop().into(ivLicenceImg);
                }
                if (driverBean.getDriverCardPhoto() != null){
                    Glide.with(mContext).load(driverBean.getDriverCardPhoto()).centerCrop().into(ivDriverImg);
                }
                if (driverBean.getCarCardPhoto() != null){
                    Glide.with(mContext).load(driverBean.getCarCardPhoto()).centerCrop().into(ivCarCard);
                }
                if (driverBean.getCarCardType() != null){
                    tvCarCardType.setText(driverBean.getCarCardType());
                }
                if (driverBean.getCarNum() != null){
                    etCarNum.setText(driverBean.getCarNum());
                }
                if (driverBean.getCarType() != null){
                    tvCarType.setText(driverBean.getCarType());
                }
                if (driverBean.getCarlength() != null){
                    tvCarLength.setText(driverBean.getCarlength());
                }
                if (driverBean.getCarWeight() != null){
                    etCarWeight.setText(driverBean.getCarWeight());
                }
                setNoFocusable(etRealName);
                setNoFocusable(etIdentifyNum);
                setNoFocusable(etCarNum);
                setNoFocusable(etCarWeight);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Disabling, removing focus and dropping the key listener together stop the field from being
     * edited or receiving typed input.
     */
    private void setNoFocusable(EditText et){
        et.setEnabled(false);
        et.setFocusable(false);
        et.setKeyListener(null);
    }

    private void initListener() {
        linearLicencePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row requests the same two permissions. On grant it sets the slot code
                // before opening the selector, so onActivityResult knows where the path belongs.
                // When flag is false a grant does nothing.
                MPermissionUtils.requestPermissionsResult((Activity) mContext, 1,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                        , new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                if (flag){
                                    type = "0";
                                    selectPhoto();
                                }
                            }
                            @Override
                            public void onPermissionDenied() {
                                // If the request is denied, the library's tips dialog appears and
                                // the slot keeps its previous photo.
                                MPermissionUtils.showTipsDialog(mContext);
                            }
                        });
            }
        });
        linearDriverPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MPermissionUtils.requestPermissionsResult((Activity) mContext, 1,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                        , new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                if (flag){
                                    type = "1";//身份证
                                    selectPhoto();
                                }
                            }
                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(mContext);
                            }
                        });
            }
        });
        linearCarCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MPermissionUtils.requestPermissionsResult((Activity) mContext, 1,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                        , new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                if (flag){
                                    type = "2";//车辆证
                                    selectPhoto();
                                }
                            }
                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(mContext);
                            }
                        });
            }
        });
    }

    /**
     * This screen shows no loading feedback; both loading callbacks are left empty.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        showShortToast(msg);
    }

    /**
     * Switches from the driver page to the car page and highlights the car tab. In editable mode
     * it first checks name, ID number, portrait and ID-card photo in that order, and stops with a
     * toast at the first missing one.
     */
    public void next(View view) {
        if (flag){
            String realName = etRealName.getText().toString().trim();
            String identifyNum = etIdentifyNum.getText().toString().trim();
            if (TextUtils.isEmpty(realName)) {
                showShortToast("请输入真实姓名");
                return;
            }
            if (TextUtils.isEmpty(identifyNum)) {
                showShortToast("请输入身份证号");
                return;
            }
            if (TextUtils.isEmpty(license)) {
                showShortToast("请上传正面免冠照片");
                return;
            }
            if (TextUtils.isEmpty(driver)) {//身份证
                showShortToast("请上传身份证正面照片");
                return;
            }
        }

        includeDriver.setVisibility(View.GONE);
        includeCarInfo.setVisibility(View.VISIBLE);
        tvDriverInfo.setTextColor(mContext.getResources().getColor(R.color.grey3));
        tvCarInfo.setTextColor(mContext.getResources().getColor(R.color.red));
    }

    /**
     * In editable mode, checks all driver and car inputs in order and submits them with the stored
     * USER_ID. Plate colour, car type and length are sent even if still empty. In read-only mode
     * the button reads as view driver info and flips back to the driver page.
     */
    public void sure(View view) {
        if (flag){
            String realName = etRealName.getText().toString().trim();
            String identifyNum = etIdentifyNum.getText().toString().trim();
            String carNum = etCarNum.getText().toString().trim();
            String carWeight = etCarWeight.getText().toString().trim();
            if (TextUtils.isEmpty(realName)) {
                showShortToast("请输入真实姓名");
                return;
            }
            if (TextUtils.isEmpty(identifyNum)) {
                showShortToast("请输入身份证号");
                return;
            }
            if (TextUtils.isEmpty(license)) {
                showShortToast("请选择正面免冠照片");
                return;
            }
            if (TextUtils.isEmpty(driver)) {//正面
                showShortToast("请选择身份证正面照片");
                return;
            }
            if (TextUtils.isEmpty(carCard)) {//代表车辆行驶证
                showShortToast("请选择车辆驾驶证照片");
                return;
            }
            if (TextUtils.isEmpty(carNum)) {
                showShortToast("请输入车牌号码");
                return;
            }
            if (TextUtils.isEmpty(carWeight)) {
                showShortToast("请输入载重");
                return;
            }

            // The presenter receives the ID-card path (driver) before the portrait path (license),
            // in this argument order.
            mPresenter.driverIdentify(PreferencesUtils.getString(mContext, "USER_ID")
                    , realName, identifyNum,driver,license
                    , carCard, carCardType, carNum,carType,carLength, carWeight);
        }else {
            includeDriver.setVisibility(View.VISIBLE);
            includeCarInfo.setVisibility(View.GONE);
            tvDriverInfo.setTextColor(mContext.getResources().getColor(R.color.red));
            tvCarInfo.setTextColor(mContext.getResources().getColor(R.color.grey3));

        }
    }

    /**
     * Maps the three picker fields to popup kinds: 0 plate colour, 1 car type, 2 car length. Any
     * other view id does nothing.
     */
    public void onSelect(View view) {
        switch (view.getId()) {
            case R.id.tvCarCardType:
                showPopupWindow(0);
                break;
            case R.id.tvCarType:
                showPopupWindow(1);
                break;
            case R.id.tvCarLength:
                showPopupWindow(2);
                break;
        }
    }

    /**
     * Tapping while a popup is showing only closes it. The dim is applied only when a new popup is
     * built. Car types and lengths open nothing until the car info has arrived.
     */
    private void showPopupWindow(int type) {
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        } else if (type == 0 || result != null && result.getDataList() != null) {//初始化界面
            initPopupWindow(type);
            backgroundAlpha(0.8f);
        }
    }

    /**
     * Builds a fresh popup on every call. It is as wide as the plate-type field and sized to its
     * content in height. Plate colours are fixed; car types come from dataList index 2 and lengths
     * from index 1 of the car info result.
     */
    private void initPopupWindow(final int type) {
        // The view is inflated without a parent. measure(0, 0) measures it with unspecified
        // constraints before it is shown.
        popupWindowView = getLayoutInflater().inflate(R.layout.pop_select, null, false);

        // 创建一个PopuWidow对象
        popWindow = new PopupWindow(popupWindowView
                , tvCarCardType.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setFocusable(true);
        popupWindowView.measure(0, 0);

        final List<String> myList = new ArrayList<>();
        if (type == 0) {
            myList.add("黄色车牌");
            myList.add("蓝色车牌");
            myList.add("绿色车牌");
            popWindow.showAsDropDown(tvCarCardType);
        } else if (type == 1) {
            // The index is fixed, so the car info list must hold at least three entries for this
            // to work.
            for (int i = 0; i < result.getDataList().get(2).getCarTypeList().size(); i++) {
                myList.add(result.getDataList().get(2).getCarTypeList().get(i).getName());
            }
            popWindow.showAsDropDown(tvCarType);
        } else if (type == 2) {
            for (int i = 0; i < result.getDataList().get(1).getCarTypeList().size(); i++) {
                myList.add(result.getDataList().get(1).getCarTypeList().get(i).getName());
            }
            popWindow.showAsDropDown(tvCarLength);
        }
        RecyclerView recyclerView = popupWindowView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new SelectAdapter(R.layout.item_select, myList));
        // The tapped position reads the label from myList and, for kinds 1 and 2, the id from the
        // same result list, so label and id stay matched. For example, tapping the third plate row
        // stores "2" and shows 绿色车牌.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (type == 0) {
                    carCardType = "" + position;
                    tvCarCardType.setText(myList.get(position));
                } else if (type == 1) {
                    carType = result.getDataList().get(2).getCarTypeList().get(position).getId();
                    tvCarType.setText(myList.get(position));
                } else if (type == 2) {
                    carLength = result.getDataList().get(1).getCarTypeList().get(position).getId();
                    tvCarLength.setText(myList.get(position));
                }
                popWindow.dismiss();
            }
        });

        // Any touch on the popup content closes it and drops the reference; returning false leaves
        // the touch unconsumed.
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (popWindow != null && popWindow.isShowing()) {
                    popWindow.dismiss();
                    popWindow = null;
                }
                return false;
            }
        });
        // However the popup closes, the window returns to full opacity, undoing the 0.8 dim.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Sets the alpha of the whole activity window: 0.8 dims it while a popup is open and 1
     * restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Always toasts the server note. Only a result of "0" opens MainActivity; otherwise the user
     * stays on the form.
     */
    @Override
    public void showIdentifyResult(BaseBeanResult baseBeanResult) {
        showShortToast(baseBeanResult.getResultNote());
        if("0".equals(baseBeanResult.getResult())){
            startActivity(MainActivity.class);
        }

    }

    /**
     * Only stores the car info for later popups; nothing on screen changes and an open popup is
     * not refreshed.
     */
    @Override
    public void showCarInfo(BaseBeanResult baseBeanResult) {
        result = baseBeanResult;
    }

    /**
     * 从相册选择
     */
    private void selectPhoto() {
        Intent intent = new Intent(mContext, MultiImageSelectorActivity.class);

        intent.putExtra("show_camera", true);

        intent.putExtra("max_select_count", maxNum);

        intent.putExtra("select_count_mode", 1);
        // The previous selection is cleared before it is passed as the default list, so the
        // selector opens with nothing preselected.
        if (mSelectPath != null && mSelectPath.size() > 0) {
            mSelectPath.clear();
            intent.putExtra("default_list", mSelectPath);
        }

        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves every slot unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_IMAGE) {
                mSelectPath = data.getStringArrayListExtra("select_result");

                if (mSelectPath.size() > maxNum) {
                    for (int i = maxNum; i < mSelectPath.size(); i++) {
                        mSelectPath.remove(i);
                    }
                }

                if (mSelectPath.size() > 0) {
                    if ("0".equals(type)) {
                        Glide.with(mContext).load("file://" + mSelectPath.get(0)).centerCrop().into(ivLicenceImg);
                        license = mSelectPath.get(0);
                    } else if ("1".equals(type)) {
                        Glide.with(mContext).load("file://" + mSelectPath.get(0)).centerCrop().into(ivDriverImg);
                        driver = mSelectPath.get(0);
                    } else if ("2".equals(type)) {
                        Glide.with(mContext).load("file://" + mSelectPath.get(0)).centerCrop().into(ivCarCard);
                        carCard = mSelectPath.get(0);
                    }
                }

            }
        }
    }
}
