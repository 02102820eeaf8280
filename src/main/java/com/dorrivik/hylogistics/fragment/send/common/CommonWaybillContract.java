/*
 * Defines the paged common-waybill list. The model returns observables for fetching a page and for
 * deleting one waybill, and the presenter starts each request. The view gets the raw result of
 * each request back through showCommon or deleteResult.
 */
package com.dorrivik.hylogistics.fragment.send.common;

import com.dorrivik.base_libs.base.BaseModel;
import com.dorrivik.base_libs.base.BasePresenter;
import com.dorrivik.base_libs.base.BaseView;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

import rx.Observable;

public interface CommonWaybillContract {

    interface Model extends BaseModel {
        Observable<BaseBeanResult> getCommon(String uid, String nowPage);

        Observable<BaseBeanResult> delete(String uid, String waybillId);
    }

    interface View extends BaseView {
        void showCommon(BaseBeanResult baseBeanResult);
        void deleteResult(BaseBeanResult baseBeanResult);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getCommon(String uid, String nowPage);

        public abstract void delete(String uid, String waybillId);
    }


}
