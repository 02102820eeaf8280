package com.dorrivik.base_libs.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dorrivik.base_libs.baserx.RxManager;
import com.dorrivik.base_libs.utils.TUtil;
import com.dorrivik.base_libs.utils.ToastUitl;

/**
 * Base of the tab and page fragments: the layout is inflated once into rootView and kept, so
 * initPresenter() and initView(rootView) run once even if the view is shown again. The presenter
 * and model come from the type arguments, as in BaseActivity.
 */
public abstract class BaseFragment<T extends BasePresenter, E extends BaseModel> extends Fragment {
    protected View rootView;
    protected Context mContext;
    public T mPresenter;
    public E mModel;
    public RxManager mRxManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made in onCreate, before any view exists, so it is ready when initView runs.
        mRxManager = new RxManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView outlives view recreation. Later calls return the same view without binding or
        // initialising again.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResource(), container, false);
            // Set only here, so mContext is null before the first onCreateView.
            mContext = getActivity();
            ButterKnife.bind(this, rootView);
            mPresenter = TUtil.getT(this, 0);
            mModel = TUtil.getT(this, 1);
            if (mPresenter != null) {
                mPresenter.mContext = mContext;
            }
            initPresenter();
            initView(rootView);
        }
        return rootView;
    }

    protected abstract int getLayoutResource();

    public abstract void initPresenter();

    protected abstract void initView(View rootView);

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void showShortToast(String text) {
        ToastUitl.showShort(getActivity(), text);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the fragment's bus listeners, then the presenter's requests.
        mRxManager.clear();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
