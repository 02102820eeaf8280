/*
 * Declares the three roles of the payment screen. The presenter asks the Model for two server
 * requests returned as Observables and passes each reply to the matching View callback: showResult
 * for balance payment and showOrderNumResult for the order number.
 */
package com.dorrivik.hylogistics.activity.pay;

import com.dorrivik.base_libs.base.BaseModel;
import com.dorrivik.base_libs.base.BasePresenter;
import com.dorrivik.base_libs.base.BaseView;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

import rx.Observable;

public interface PayContract {

    interface Model extends BaseModel {
        Observable<BaseBeanResult> balancePay(String waybillId, String payPwd, String uid);

        Observable<BaseBeanResult> getOrderNum(String waybillId);
    }

    interface View extends BaseView {
        void showResult(BaseBeanResult baseBeanResult);

        void showOrderNumResult(BaseBeanResult baseBeanResult);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void balancePay(String waybillId, String payPwd, String uid);

        public abstract void getOrderNum(String waybillId);
    }
}
