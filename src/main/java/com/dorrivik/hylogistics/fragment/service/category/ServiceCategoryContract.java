/*
 * Defines the contract for a paged list of services in one category: the presenter asks the model
 * for a page by category id and page number as strings, and passes what the model's Observable
 * emits to the view through showServiceResult.
 */
package com.dorrivik.hylogistics.fragment.service.category;

import com.dorrivik.base_libs.base.BaseModel;
import com.dorrivik.base_libs.base.BasePresenter;
import com.dorrivik.base_libs.base.BaseView;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

import rx.Observable;

public interface ServiceCategoryContract {

    interface View extends BaseView {
        /**
         * 展示服务列表
         *
         * @param baseBeanResult
         */
        void showServiceResult(BaseBeanResult baseBeanResult);
    }

    /**
     * The type parameters tie BasePresenter to this contract's View and Model, so an
     * implementation works with these interfaces and no wider ones.
     */
    abstract class Presenter extends BasePresenter<ServiceCategoryContract.View, ServiceCategoryContract.Model> {
        /**
         * 服务列表
         *
         * @param categoryId
         * @param page
         */
        public abstract void getServiceList(String categoryId, String page);
    }

    interface Model extends BaseModel {
        /**
         * 服务列表
         *
         * @param categoryId
         * @param page
         * @return
         */
        Observable<BaseBeanResult> getServiceList(String categoryId, String page);
    }

}
