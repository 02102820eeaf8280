/*
 * Declares the three roles of the service screen: the model returns an observable category query,
 * the presenter's getCategory triggers it, and the view receives the raw result through
 * showCategoryResult.
 */
package com.dorrivik.hylogistics.fragment.service;

import com.dorrivik.base_libs.base.BaseModel;
import com.dorrivik.base_libs.base.BasePresenter;
import com.dorrivik.base_libs.base.BaseView;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

import rx.Observable;

public interface ServiceContract {
    interface View extends BaseView {
        void showCategoryResult(BaseBeanResult baseBeanResult);
    }

    interface Model extends BaseModel {
        Observable<BaseBeanResult> getCategory();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getCategory();
    }
}
