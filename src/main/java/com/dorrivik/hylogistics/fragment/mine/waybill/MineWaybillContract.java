/*
 * Declares the three roles for the user's waybill list. The model turns a user id, type and page
 * into an Observable of the server result. The presenter starts that request, and the view
 * receives each answer through showResult.
 */
package com.dorrivik.hylogistics.fragment.mine.waybill;

import com.dorrivik.base_libs.base.BaseModel;
import com.dorrivik.base_libs.base.BasePresenter;
import com.dorrivik.base_libs.base.BaseView;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

import rx.Observable;

public interface MineWaybillContract {


    public interface Model extends BaseModel {

        public Observable<BaseBeanResult> getMyWaybill(String uid, String type, String page);
    }


    public interface View extends BaseView {

        void showResult(BaseBeanResult result);
    }


    public abstract class Presenter extends BasePresenter<MineWaybillContract.View, MineWaybillContract.Model> {

        public abstract void getMyWaybill(String uid, String type, String page);
    }

}
