/*
 * Defines the contract for the user's published-services list. The presenter fetches one page or
 * deletes one service for a user id. The model returns each as an Observable of the raw result,
 * and the view gets separate callbacks for list and delete replies.
 */
package com.dorrivik.hylogistics.activity.service.mine;

import com.dorrivik.base_libs.base.BaseModel;
import com.dorrivik.base_libs.base.BasePresenter;
import com.dorrivik.base_libs.base.BaseView;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

import rx.Observable;

public interface MyPublishContract {

    interface View extends BaseView {

        void showResult(BaseBeanResult baseBeanResult);
        void showDeleteResult(BaseBeanResult baseBeanResult);
    }

    interface Model extends BaseModel {

        /**
         * The page travels as a string, for example "2" built from the view's PAGE.
         */
        Observable<BaseBeanResult> getMyPublish(String uid, String page);
        Observable<BaseBeanResult> deleteService(String uid, String serviceId);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getMyPublish(String uid, String page);
        public abstract void deleteService(String uid, String serviceId);
    }
}
