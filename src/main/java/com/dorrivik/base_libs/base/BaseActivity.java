package com.dorrivik.base_libs.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrivik.base_libs.baserx.RxManager;
import com.dorrivik.base_libs.utils.MPermissionUtils;
import com.dorrivik.base_libs.utils.TUtil;
import com.dorrivik.base_libs.utils.ToastUitl;
import com.dorrivik.hylogistics.R;

/**
 * Base of every screen: puts getLayoutId() under the common title bar (unless hasHeadTitle() is
 * false), binds views, creates the presenter and model named by the type arguments (none for a
 * raw subclass), then runs initPresenter() and initView().
 */
public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends AppCompatActivity {
    protected Context mContext;
    public T mPresenter;
    public E mModel;
    public RxManager mRxManager;
    private TextView tvTitle;
    private TextView tvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Created before doBeforeSetcontentView() and the layout, so a subclass can already listen
        // to events in either hook.
        mRxManager = new RxManager();
        doBeforeSetcontentView();
        if (hasHeadTitle()) {
            setContentView(R.layout.base_head_title);
            tvTitle = (TextView) findViewById(R.id.base_title);
            tvRight = (TextView) findViewById(R.id.base_right);
            findViewById(R.id.base_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The subclass layout goes into base_content, under the title bar; passing true
            // attaches it to that container.
            LayoutInflater.from(this).inflate(getLayoutId(), (ViewGroup) findViewById(R.id.base_content), true);
        } else {
            setContentView(getLayoutId());
        }
        // Binds after the content view is set, whichever layout path was taken, so the views from
        // both paths are found.
        ButterKnife.bind(this);
        // Presenter and model are made before initPresenter() so it can hand both to setVM. For a
        // raw subclass both stay null.
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        if (mPresenter != null) {
            // The presenter gets its context before initPresenter() and initView() can start a
            // request.
            mPresenter.mContext = this;
        }
        initPresenter();
        initView();
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();

    /**
     * Runs before the layout is set: window flags, reading the intent extras.
     */
    protected void doBeforeSetcontentView() {
    }

    protected boolean hasHeadTitle() {
        return true;
    }

    /**
     * Needs the title bar. When hasHeadTitle() is false, tvTitle is never set.
     */
    public void setHeadTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Shows the title bar's right-hand text and returns it, so the caller can set its click.
     */
    public TextView setToolBarViewStubText(String text) {
        tvRight.setText(text);
        tvRight.setVisibility(View.VISIBLE);
        return tvRight;
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void showShortToast(String text) {
        ToastUitl.showShort(this, text);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets a pending MPermissionUtils request receive its answer.
        MPermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this screen's bus listeners and subscriptions. The presenter's own subscriptions
        // are released by its onDestroy.
        mRxManager.clear();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
