/*
 * The phone number and WeChat hours come from stored preferences, and the photo grid shares
 * mSelectPath with GridAdapter. Submit checks title and content, then asks the presenter to send
 * them with the chosen photo paths. Photos are picked through MultiImageSelectorActivity with the
 * current list as its preset, and the picker's result refills the same list. A reply with result
 * "0" closes the screen; any other reply only shows the server note.
 */
package com.dorrivik.hylogistics.activity.mine.service;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrivik.base_libs.base.BaseActivity;
import com.dorrivik.base_libs.utils.PreferencesUtils;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.adapter.GridAdapter;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.util.Utils;
import com.dorrivik.hylogistics.view.NoScrollGridView;

import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * Customer service and complaints: the service phone (tap to call) and WeChat service hours, and
 * a feedback form with title, content and up to maxNum photos.
 */
public class ServiceActivity extends BaseActivity<ServicePresenter, ServiceModel> implements ServiceContract.View {
    /**
     * Request code checked in onActivityResult to recognise the image picker's reply.
     */
    private static final int REQUEST_IMAGE = 2;
    /**
     * Used both as the adapter's limit and as the picker's max_select_count.
     */
    private int maxNum = 9;
    /**
     * Local file paths of the chosen photos, also sent on submit; when the list is empty the model
     * sends the request without file parts.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    private GridAdapter adapter;
    private EditText etTitle, etContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_service;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setHeadTitle("客服与投诉");
        final String phone = PreferencesUtils.getString(mContext, "SERVICE_PHONE");
        TextView tvPhone = (TextView) findViewById(R.id.tvPhone);
        tvPhone.setText(phone);
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.callPhone(mContext, phone);
            }
        });
        ((TextView) findViewById(R.id.tvTime)).setText(PreferencesUtils.getString(mContext, "WX_SERVICE_TIME"));
        etTitle = (EditText) findViewById(R.id.etTitle);
        etContent = (EditText) findViewById(R.id.etContent);

        NoScrollGridView gvList = (NoScrollGridView) findViewById(R.id.gvList);
        adapter = new GridAdapter(mContext, mSelectPath, maxNum);
        gvList.setAdapter(adapter);
        gvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The trailing empty cell adds photos; tapping a photo removes it.
                if (position == mSelectPath.size()) {
                    selectPhoto();
                } else {
                    // Removing shifts later photos down one place, and the add cell moves to the
                    // new size index.
                    mSelectPath.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        findViewById(R.id.tvSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so input made only of spaces counts as empty.
                String title = etTitle.getText().toString().trim();
                String content = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    showShortToast("请输入标题");
                } else if (TextUtils.isEmpty(content)) {
                    showShortToast("请输入内容");
                } else {
                    // Photos may be empty; the title and content checks above are the only checks
                    // before sending.
                    mPresenter.feedback(PreferencesUtils.getString(mContext, "USER_ID"), title, content, mSelectPath);
                }
            }
        });
    }

    private void selectPhoto() {
        Intent intent = new Intent(mContext, MultiImageSelectorActivity.class);
        intent.putExtra("max_select_count", maxNum);
        intent.putExtra("select_count_mode", 0);
        // default_list presets the picker with the current paths, so earlier choices start out
        // selected.
        intent.putExtra("default_list", mSelectPath);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a different result code and leaves the list as it was.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // The adapter holds this list, so it is refilled rather than replaced.
            mSelectPath.clear();
            // The picker returns the complete selection, not only the new photos, so clearing
            // first avoids duplicates.
            mSelectPath.addAll(data.getStringArrayListExtra("select_result"));
            adapter.notifyDataSetChanged();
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

    }

    @Override
    public void showResult(BaseBeanResult result) {
        // The note is shown whether or not the feedback was accepted; only "0" closes the form, so
        // a failure keeps the typed text and photos.
        showShortToast(result.getResultNote());
        if ("0".equals(result.getResult())) {
            finish();
        }
    }
}
