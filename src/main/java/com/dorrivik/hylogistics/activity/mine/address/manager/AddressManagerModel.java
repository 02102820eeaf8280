/*
 * Builds the address-list request as a JSON command bean holding only the user id, and returns the
 * shared remote call passed through RxSchedulers.io_main for the presenter to subscribe to.
 */
package com.dorrivik.hylogistics.activity.mine.address.manager;

import com.dorrivik.base_libs.baserx.RxSchedulers;
import com.dorrivik.hylogistics.api.Api;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.bean.BaseRequestBean;

import rx.Observable;

/**
 * Sends the "getUserAddressList" command.
 */
public class AddressManagerModel implements AddressManagerContract.Model {
    @Override
    public Observable<BaseBeanResult> getAddressList(String uid) {
        BaseRequestBean bean = new BaseRequestBean();
        bean.setCmd("getUserAddressList");
        bean.setUid(uid);
        // gson is not declared here, so it comes from the Model's base interface; the whole
        // request travels as one JSON string.
        return Api.getInstance().service.getBaseRemote(gson.toJson(bean))
                .compose(RxSchedulers.<BaseBeanResult>io_main());
    }
}
