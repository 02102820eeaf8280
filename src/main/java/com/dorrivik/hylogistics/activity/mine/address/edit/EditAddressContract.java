/*
 * Contract linking the address form to its presenter and model: the model turns the form fields
 * into an Observable request, the presenter subscribes to it, and the view receives the server
 * reply for an add or an edit.
 */
package com.dorrivik.hylogistics.activity.mine.address.edit;

import com.dorrivik.base_libs.base.BaseModel;
import com.dorrivik.base_libs.base.BasePresenter;
import com.dorrivik.base_libs.base.BaseView;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

import rx.Observable;

public interface EditAddressContract {

    interface View extends BaseView {

        void showAddResult(BaseBeanResult baseBeanResult);

        void showEditResult(BaseBeanResult baseBeanResult);

    }

    interface Model extends BaseModel {

        /**
         * city carries the chosen region text and address the detail line; isDefault is "1" or "0"
         * as the view sends it.
         */
        Observable<BaseBeanResult> addAddress(String uid, String userPhone, String userName, String city, String address, String isDefault);

        Observable<BaseBeanResult> editAddress(String uid, String addressId, String userPhone, String userName, String city, String address, String isDefault);

    }

    public abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void addAddress(String uid, String userPhone, String userName, String city, String address, String isDefault);

        public abstract void editAddress(String uid, String addressId, String userPhone, String userName, String city, String address, String isDefault);

    }

}
