package com.dorrivik.hylogistics.activity.mine.address.manager;

import com.dorrivik.base_libs.base.BaseModel;
import com.dorrivik.base_libs.base.BasePresenter;
import com.dorrivik.base_libs.base.BaseView;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

import rx.Observable;

/**
 * MVP contract for the user's delivery addresses; also used by the gift post screen to list them.
 */
public interface AddressManagerContract {

    /**
     * Both callbacks receive the raw reply; the view decides how to read its result code and list.
     */
    interface View extends BaseView {
        void showAddressList(BaseBeanResult result);
    }

    interface Model extends BaseModel {
        /**
         * Asks for the addresses of the user with this id; no page is passed.
         */
        Observable<BaseBeanResult> getAddressList(String uid);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getAddressList(String uid);
    }
}
