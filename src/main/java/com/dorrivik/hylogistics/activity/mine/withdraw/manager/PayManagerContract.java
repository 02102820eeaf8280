/*
 * Declares what the payment-password screen needs. The model turns a user id and password into an
 * observable reply, the presenter subscribes to it, and the view receives the resulting
 * BaseBeanResult.
 */
package com.dorrivik.hylogistics.activity.mine.withdraw.manager;

import com.dorrivik.base_libs.base.BaseModel;
import com.dorrivik.base_libs.base.BasePresenter;
import com.dorrivik.base_libs.base.BaseView;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

import rx.Observable;

/**
 * MVP contract for setting the 6-digit payment password.
 */
public interface PayManagerContract {

    interface View extends BaseView {
        void showResult(BaseBeanResult result);
    }

    interface Model extends BaseModel {
        Observable<BaseBeanResult> setPayPwd(String uid, String payPwd);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void setPayPwd(String uid, String payPwd);
    }
}
