/*
 * Collects a service listing and uploads it. initView fills the fields from an optional "bean"
 * extra, binds the photo grid to mSelectPath, wires the listeners and asks the presenter for
 * categories; when they arrive, a prefilled id gets its label. Photos are added through the
 * multi-image selector after camera and storage permissions are granted. Publish checks the fields
 * in order and sends them with the user id and the photo paths.
 */
package com.dorrivik.hylogistics.activity.service.publish;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrivik.base_libs.base.BaseActivity;
import com.dorrivik.base_libs.utils.MPermissionUtils;
import com.dorrivik.base_libs.utils.PreferencesUtils;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.adapter.GridAdapter;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.bean.DataList;
import com.dorrivik.hylogistics.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * Publishes a service: category, name, content, contact phone and up to 9 photos. Opened from
 * MyPublishActivity with the extra "bean", the fields start from that service.
 */
public class ServicePublishActivity extends BaseActivity<ServicePublishPresenter, ServicePublishModel>
        implements ServicePublishContract.View {

    /**
     * Request code matched in onActivityResult to pick up the image selector's result.
     */
    private static final int REQUEST_IMAGE = 100;
    /**
     * Limit handed both to GridAdapter and to the selector as max_select_count.
     */
    private int maxNum = 9;

    private TextView tvCategory;
    private EditText etName;
    private EditText etContent;
    private EditText etPhone;
    private NoScrollGridView gvList;
    private TextView tvPublish;

    private GridAdapter adapter;
    /**
     * Shared with GridAdapter and passed to the selector as default_list, so this one instance
     * must stay in place for the activity's life.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    /**
     * Null until showCategoryResult receives a "0" reply; the category click checks for that.
     */
    private List<DataList> categoryList;
    /**
     * Stays null until a category is picked or taken from the "bean" extra.
     */
    private String categoryId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_publish;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setHeadTitle("发布服务");
        tvCategory = (TextView) findViewById(R.id.tvCategory);
        etName = (EditText) findViewById(R.id.etName);
        etContent = (EditText) findViewById(R.id.etContent);
        etPhone = (EditText) findViewById(R.id.etPhone);
        gvList = (NoScrollGridView) findViewById(R.id.gvList);
        tvPublish = (TextView) findViewById(R.id.tvPublish);

        // With no extra, every field starts empty and categoryId stays null. With an extra, the
        // category label is filled later by showCategoryResult, not here.
        DataList bean = (DataList) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            categoryId = bean.getCategoryId();
            etName.setText(bean.getServiceName());
            etContent.setText(bean.getServiceContent());
            etPhone.setText(bean.getPublishPhone());
        }

        adapter = new GridAdapter(mContext, mSelectPath, maxNum);
        gvList.setAdapter(adapter);
        initListener();
        // Requested after the listeners are set; a category tap before the reply simply returns.
        mPresenter.getCategory();
    }

    private void initListener() {
        tvCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to choose from until the category list has arrived.
                if (categoryList == null || categoryList.isEmpty()) {
                    return;
                }
                // The dialog items come from the current list in its order. names is final so the
                // item listener can label tvCategory with the picked entry.
                final String[] names = new String[categoryList.size()];
                for (int i = 0; i < categoryList.size(); i++) {
                    names[i] = categoryList.get(i).getCategoryName();
                }
                new AlertDialog.Builder(mContext)
                        .setTitle("选择分类")
                        .setItems(names, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which indexes names and categoryList alike because both share
                                // one order.
                                categoryId = categoryList.get(which).getCategoryId();
                                tvCategory.setText(names[which]);
                            }
                        })
                        .show();
            }
        });
        gvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The trailing empty cell adds photos; a tap on a photo removes it.
                if (position == mSelectPath.size()) {
                    // The selector opens only after both permissions are granted; otherwise a tips
                    // dialog is shown and nothing is picked.
                    MPermissionUtils.requestPermissionsResult((Activity) mContext, 1,
                            new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                            , new MPermissionUtils.OnPermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    selectPhoto();
                                }

                                @Override
                                public void onPermissionDenied() {
                                    MPermissionUtils.showTipsDialog(mContext);
                                }
                            });
                } else {
                    // Here position is below the list size. For example, with 3 photos, a tap on
                    // cell 1 removes the second photo, and cell 3 opens the selector.
                    mSelectPath.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        tvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String serviceName = etName.getText().toString().trim();
                String serviceContent = etContent.getText().toString().trim();
                String publishPhone = etPhone.getText().toString().trim();
                // Only the first missing item is toasted. categoryId is checked as it stands
                // because it comes from the dialog or the extra, not from typing.
                if (TextUtils.isEmpty(categoryId)) {
                    showShortToast("请选择分类");
                } else if (TextUtils.isEmpty(serviceName)) {
                    showShortToast("请输入服务名称");
                } else if (TextUtils.isEmpty(serviceContent)) {
                    showShortToast("请输入服务内容");
                } else if (TextUtils.isEmpty(publishPhone)) {
                    showShortToast("请输入联系电话");
                } else {
                    // Photos are optional: an empty mSelectPath is still sent, and the model
                    // chooses the plain or the photo upload by checking whether it is empty.
                    mPresenter.publish(PreferencesUtils.getString(mContext, "USER_ID"), categoryId,
                            serviceName, serviceContent, publishPhone, mSelectPath);
                }
            }
        });
    }

    /**
     * 从相册选择
     */
    private void selectPhoto() {
        Intent intent = new Intent(mContext, MultiImageSelectorActivity.class);
        intent.putExtra("max_select_count", maxNum);
        intent.putExtra("select_count_mode", 0);
        intent.putExtra("default_list", mSelectPath);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selector or a missing intent leaves the current photos untouched.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null) {
            // The adapter holds mSelectPath itself, so the list is refilled rather than replaced.
            ArrayList<String> result = data.getStringArrayListExtra("select_result");
            mSelectPath.clear();
            mSelectPath.addAll(result);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showCategoryResult(BaseBeanResult baseBeanResult) {
        // A reply other than "0" leaves categoryList null, and getCategory is called only from
        // initView, so the category dialog stays closed for the rest of the visit.
        if ("0".equals(baseBeanResult.getResult())) {
            categoryList = baseBeanResult.getDataList();
            // A prefilled category id gets its name from the list.
            for (DataList category : categoryList) {
                // Compared from the list side because categoryId may still be null; with no
                // prefill nothing matches and the label is left unchanged.
                if (category.getCategoryId().equals(categoryId)) {
                    tvCategory.setText(category.getCategoryName());
                }
            }
        }
    }

    @Override
    public void showPublishResult(BaseBeanResult baseBeanResult) {
        // The reply note is toasted whatever the result; only "0" closes the screen.
        showShortToast(baseBeanResult.getResultNote());
        if ("0".equals(baseBeanResult.getResult())) {
            finish();
        }
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // Failures of both the category load and the publish end up here as a toast.
        showShortToast(msg);
    }
}
