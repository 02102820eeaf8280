/*
 * Builds a request bean with the command "setPayPwd", the user id and the new password, serialises
 * it to JSON with gson and sends it through the shared service's getBaseRemote call. The returned
 * observable is composed with RxSchedulers.io_main before it reaches the presenter.
 */
package com.dorrivik.hylogistics.activity.mine.withdraw.manager;

import com.dorrivik.base_libs.baserx.RxSchedulers;
import com.dorrivik.hylogistics.api.Api;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.bean.BaseRequestBean;

import rx.Observable;

/**
 * Sends the "setPayPwd" command with the new password.
 */
public class PayManagerModel implements PayManagerContract.Model {
    @Override
    public Observable<BaseBeanResult> setPayPwd(String uid, String payPwd) {
        BaseRequestBean bean = new BaseRequestBean();
        bean.setCmd("setPayPwd");
        bean.setUid(uid);
        bean.setPayPwd(payPwd);
        return Api.getInstance().service.getBaseRemote(gson.toJson(bean))
                .compose(RxSchedulers.<BaseBeanResult>io_main());
    }
}
