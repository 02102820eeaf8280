/*
 * Declares the three roles of the waybill list screen: a model that turns list and close requests
 * into observables of BaseBeanResult, a view that takes each reply, and a presenter bound to both
 * through BasePresenter that links the two.
 */
package com.dorrivik.hylogistics.fragment.send.mine;

import com.dorrivik.base_libs.base.BaseModel;
import com.dorrivik.base_libs.base.BasePresenter;
import com.dorrivik.base_libs.base.BaseView;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

import rx.Observable;

public interface MyWaybillContract {

    interface Model extends BaseModel {
        /**
         * nowPage is the 1-based page number sent as a string, as the fragment passes PAGE + "".
         */
        Observable<BaseBeanResult> getMyWaybill(String uid,String type,String nowPage);
        /**
         * Closes one waybill by its id; the reply carries a result code and a note for the user.
         */
        Observable<BaseBeanResult> close(String waybillId);
    }

    interface View extends BaseView {
        void showResult(BaseBeanResult result);
        void showCloseResult(BaseBeanResult result);
    }

    abstract static class Presenter extends BasePresenter<View, Model> {

        public abstract void getMyWaybill(String uid,String type,String nowPage);
        public abstract void close(String waybillId);
    }
}
