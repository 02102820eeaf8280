/*
 * Defines the service detail contract. The presenter's getDetail drives the model's Observable
 * fetch by service id, and the view receives the raw result through showDetailResult.
 */
package com.dorrivik.hylogistics.activity.service;

import com.dorrivik.base_libs.base.BaseModel;
import com.dorrivik.base_libs.base.BasePresenter;
import com.dorrivik.base_libs.base.BaseView;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

import rx.Observable;

public interface ServiceDetailContract {

    interface View extends BaseView {

        void showDetailResult(BaseBeanResult baseBeanResult);
    }

    interface Model extends BaseModel {

        Observable<BaseBeanResult> getDetail(String serviceId);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getDetail(String serviceId);
    }
}
