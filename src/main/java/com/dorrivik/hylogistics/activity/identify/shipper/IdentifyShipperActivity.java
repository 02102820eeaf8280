/*
 * Lets a shipper submit real-name verification: a name, an ID number and two photos picked through
 * MultiImageSelectorActivity, sent via IdentifyShipperPresenter. On start, initView reads the
 * cached user JSON. If that JSON reports verification as done, the screen turns read-only: submit
 * is hidden, the text fields are locked, and the fields and images are filled from the stored
 * shipper info. Tapping either photo area requests camera and storage permission, records the slot
 * being filled in type, then opens the picker, and onActivityResult uses type to route the chosen
 * path into license or identify. Submit validates the four inputs before handing them to the
 * presenter.
 */
package com.dorrivik.hylogistics.activity.identify.shipper;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dorrivik.base_libs.base.BaseActivity;
import com.dorrivik.base_libs.utils.MPermissionUtils;
import com.dorrivik.base_libs.utils.PreferencesUtils;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.activity.MainActivity;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.bean.ShipperBean;

import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * 类 名    ：IdentifyShipperActivity
 * 交易摘叙：货主实名认证
 */
public class IdentifyShipperActivity extends BaseActivity<IdentifyShipperPresenter, IdentifyShipperModel>
        implements IdentifyShipperContract.View {
    @BindView(R.id.ivLicenceImg)
    ImageView ivLicenceImg;
    @BindView(R.id.linearLicence)
    LinearLayout linearLicence;
    @BindView(R.id.ivIdentify)
    ImageView ivIdentify;
    @BindView(R.id.linearInentify)
    LinearLayout linearInentify;

    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.etIdentifyNum)
    EditText etIdentifyNum;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    //允许选中的图片数量
    private int maxNum = 1;
    //选择的图片路径
    private ArrayList<String> mSelectPath;
    //选择图片的请求码
    private static final int REQUEST_IMAGE = 101;

    /**
     * 0为正面免冠照片，1为身份证照片
     */
    private String type ="";
    /**
     * Local path of the chosen front photo, set in onActivityResult when type is "0". Submit
     * refuses to proceed while it is empty.
     */
    private String license ="";
    /**
     * Local path of the chosen ID card photo, set when type is "1". It is also required before
     * submit.
     */
    private String identify ="";

    /**
     * True while the form is editable. initView sets it false for an already verified user, which
     * makes both permission callbacks skip opening the picker.
     */
    private boolean flag =true;
    private BaseBeanResult result;
    private Gson gson = new Gson();
    /**
     * User record parsed from the "USER_INFO" preference. It stays null when that preference is
     * empty, and the form then stays editable.
     */
    private BaseBeanResult bean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_identify_shipper;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setHeadTitle("实名认证");
        initListener();
        // The cached user is stored as JSON. An empty string skips parsing and leaves the form in
        // its editable default.
        String userStr = PreferencesUtils.getString(mContext, "USER_INFO");
        if (!TextUtils.isEmpty(userStr)){
            bean = gson.fromJson(userStr,BaseBeanResult.class);
            if (bean!=null){
                // Only the exact string "1" switches to read-only mode; null or any other value
                // keeps the submit button and the picker active.
                if (bean.getIsIdentify()!=null && "1".equals(bean.getIsIdentify())){
                    flag =false;
                    tvSubmit.setVisibility(View.GONE);
                    initData();
                }
            }
        }
    }

    /**
     * Copies each non-null field of the stored shipper info into the form, loading photo URLs with
     * Glide. An exception is printed, and any steps after the failing one are skipped.
     */
    private void initData() {
        try {
            if (bean.getShipperInfo() !=null){
                ShipperBean shipperBean = bean.getShipperInfo();
                if (shipperBean.getRelaName()!=null){
                    etUserName.setText(shipperBean.getRelaName());
                }
                if (shipperBean.getIdentifyNum()!=null){
                    etIdentifyNum.setText(shipperBean.getIdentifyNum());
                }
                if (shipperBean.getUserPhoto()!=null){
                    Glide.with(mContext).load(shipperBean.getUserPhoto()).centerCrop().into(ivLicenceImg);
                }
                if (shipperBean.getIdentifyPhoto()!=null){
                    Glide.with(mContext).load(shipperBean.getIdentifyPhoto()).centerCrop().into(ivIdentify);
                }
                // The fields are locked only when shipper info exists, after its values have been
                // shown.
                setNoFocusable(etUserName);
                setNoFocusable(etIdentifyNum);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Disabling the field, removing focus and dropping the key listener together keep it from
     * being edited by touch or keyboard.
     */
    private void setNoFocusable(EditText et){
        et.setEnabled(false);
        et.setFocusable(false);
        et.setKeyListener(null);
    }

    private void initListener() {
        //选择正面免冠照片或身份证照片
        linearLicence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MPermissionUtils.requestPermissionsResult((Activity) mContext, 1, new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                // type must be set before selectPhoto, because onActivityResult
                                // reads it later to decide which image view and path receive the
                                // result.
                                if (flag){
                                    type = "0";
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
        linearInentify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MPermissionUtils.requestPermissionsResult((Activity) mContext, 1, new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                // The ID card area sets type "1", so the picked image lands in
                                // ivIdentify and identify.
                                if (flag){
                                    type = "1";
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
        //提交实名认证
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etUserName.getText().toString().trim();
                String identifyNum = etIdentifyNum.getText().toString().trim();
                // Checks run in the order name, ID number, front photo, ID photo, and the first
                // empty one shows its toast so nothing is sent. For example, a filled name and
                // number with only the ID photo chosen stops at the front-photo prompt.
                if (TextUtils.isEmpty(name)){
                    showShortToast("请输入真实姓名");
                }else if (TextUtils.isEmpty(identifyNum)){
                    showShortToast("请输入身份证号");
                }else if(TextUtils.isEmpty(license)){
                    showShortToast("请选择正面免冠照片");
                }else if(TextUtils.isEmpty(identify)){
                    showShortToast("请选择身份证正面照片");
                }else {
                    // The user id is read from the "USER_ID" preference. Both photo values passed
                    // are local file paths returned by the picker.
                    mPresenter.shipperIdentify(PreferencesUtils.getString(mContext, "USER_ID"),
                            name,identifyNum,license,identify);
                }
            }
        });
    }

    /**
     * Both loading hooks are empty, so the presenter's loading calls have no visible effect on
     * this screen.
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
     * 实名认证结果返回
     * @param baseBeanResult
     */
    @Override
    public void showIdentifyResult(BaseBeanResult baseBeanResult) {
        showShortToast(baseBeanResult.getResultNote());
        // The result note is always toasted. Only a result of "0" opens MainActivity; any other
        // value leaves the user on this form.
        if ("0".equals(baseBeanResult.getResult())){
            startActivity(MainActivity.class);
        }
    }

    /**
     * 选择图片
     */
    private void selectPhoto() {
        // Opens the picker with the camera option and a limit of maxNum (1) images, and expects
        // the answer under REQUEST_IMAGE.
        Intent intent = new Intent(mContext, MultiImageSelectorActivity.class);
        // whether show camera
        intent.putExtra("show_camera", true);
        // max select image count
        intent.putExtra("max_select_count", maxNum);
        // select mode
        intent.putExtra("select_count_mode", 1);
        // default select images (support array list)
        if (mSelectPath != null && mSelectPath.size() > 0) {
            mSelectPath.clear();
            intent.putExtra("default_list", mSelectPath);
        }
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests, or picks that did not return RESULT_OK, are ignored, so
        // earlier paths stay in place.
        if (resultCode == RESULT_OK && requestCode == REQUEST_IMAGE) {
            mSelectPath = data.getStringArrayListExtra("select_result");
            if (mSelectPath.size() > maxNum) {
                for (int i = maxNum; i < mSelectPath.size(); i++) {
                    mSelectPath.remove(i);
                }
            }
            if (mSelectPath.size() > 0) {
                if ("0".equals(type)){
                    Glide.with(mContext).load("file://" + mSelectPath.get(0)).centerCrop().into(ivLicenceImg);
                    license = mSelectPath.get(0);
                }else if ("1".equals(type)){
                    Glide.with(mContext).load("file://" + mSelectPath.get(0)).centerCrop().into(ivIdentify);
                    identify = mSelectPath.get(0);
                }

            }
        }
    }


}
