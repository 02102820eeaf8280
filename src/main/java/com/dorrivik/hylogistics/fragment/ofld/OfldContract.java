/*
 * Declares the roles for the waybill list screen that can be filtered by two city strings. The
 * model gives Observables for a list page and for the user's info, and the presenter starts those
 * requests. The view gets list pages through showResult and user info through showUserInfo.
 */
package com.dorrivik.hylogistics.fragment.ofld;

import com.dorrivik.base_libs.base.BaseModel;
import com.dorrivik.base_libs.base.BasePresenter;
import com.dorrivik.base_libs.base.BaseView;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

import rx.Observable;

public interface OfldContract {


    public interface Model extends BaseModel {
        public Observable<BaseBeanResult> getWayBillList(String uid, String page, String city, String city1);

        public Observable<BaseBeanResult> getUserInfo(String uid);
    }


    public interface View extends BaseView {

        public void showResult(BaseBeanResult result);
        public void showUserInfo(BaseBeanResult result);
    }


    public abstract class Presenter extends BasePresenter<OfldContract.View, OfldContract.Model> {

        public abstract void getWayBillList(String uid, String page, String city, String city1);

        public abstract void getUserInfo(String uid);
    }

}
