package com.dorrivik.base_libs.base;

import android.content.Context;

import com.dorrivik.base_libs.baserx.RxManager;

/**
 * Base of the MVP presenters: holds the view and model given by setVM and keeps every request's
 * subscription in mRxManage, which onDestroy releases.
 */
public abstract class BasePresenter<T, E> {
    public Context mContext;
    public T mView;
    public E mModel;
    /**
     * This is separate from the screen's RxManager. It is cleared by onDestroy, which the owning
     * screen calls.
     */
    public RxManager mRxManage = new RxManager();

    /**
     * Called from the screen's initPresenter().
     */
    public void setVM(T v, E m) {
        this.mView = v;
        this.mModel = m;
    }

    public void onDestroy() {
        mRxManage.clear();
    }
}
