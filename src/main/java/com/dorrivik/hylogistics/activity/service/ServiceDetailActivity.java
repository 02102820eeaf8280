/*
 * Shows one service's details. The service id is read from the launching intent before the layout
 * is set. initView binds the views and asks the presenter to load that id, and the reply comes
 * back through showDetailResult. Only a result code of "0" fills the text fields, the image grid
 * and the call button; any other code leaves the screen as laid out. The loading and error
 * callbacks do nothing here, so a failed request shows no message.
 */
package com.dorrivik.hylogistics.activity.service;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.base_libs.base.BaseActivity;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.adapter.ImgGridAdapter;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.bean.ServiceDetail;
import com.dorrivik.hylogistics.util.Utils;
import com.dorrivik.hylogistics.view.NoScrollGridView;

public class ServiceDetailActivity extends BaseActivity<ServiceDetailPresenter, ServiceDetailModel> implements ServiceDetailContract.View {
    private String serviceId;
    private TextView tvServiceName;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvDesc;
    private ImageView ivCall;
    private NoScrollGridView gvList;

    @Override
    protected void doBeforeSetcontentView() {
        super.doBeforeSetcontentView();
        // Read before the content view is set, so the id is ready when initView requests the
        // detail; it is null if the intent carries no such extra.
        serviceId = getIntent().getStringExtra("serviceId");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_detail;
    }

    @Override
    public void initPresenter() {
        // Gives the presenter this view and the model, which getDetail then uses for the request
        // and its reply.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setHeadTitle("服务详情");
        tvServiceName = (TextView) findViewById(R.id.tvServiceName);
        tvName = (TextView) findViewById(R.id.tvName);
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvDesc = (TextView) findViewById(R.id.tvDesc);
        ivCall = (ImageView) findViewById(R.id.ivCall);
        gvList = (NoScrollGridView) findViewById(R.id.gvList);
        // Starts the request; the reply arrives later in showDetailResult, not here.
        mPresenter.getDetail(serviceId);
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
    public void showDetailResult(BaseBeanResult baseBeanResult) {
        // Putting the constant first keeps a null result code from throwing; it is simply treated
        // as a failure.
        if("0".equals(baseBeanResult.getResult())) {
            initDetail(baseBeanResult.getObject());
        }
    }

    private void initDetail(final ServiceDetail object) {
        tvServiceName.setText(object.getServiceName());
        tvName.setText(object.getPublishUserName());
        tvTime.setText(object.getPublishTime());
        tvDesc.setText(object.getServiceContent());
        // The grid gets the image list straight from the detail; item clicks below are received
        // but do nothing.
        ImgGridAdapter adapter = new ImgGridAdapter(mContext, object.getImgList());
        gvList.setAdapter(adapter);
        gvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the detail captured by the final parameter, so the call goes to the phone
                // number from this result.
                Utils.callPhone(mContext, object.getPublishPhone());
            }
        });
    }
}
