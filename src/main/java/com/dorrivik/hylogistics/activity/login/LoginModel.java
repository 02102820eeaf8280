/*
 * Puts the "login" command with the phone and password into a BaseRequestBean, serializes it with
 * the inherited gson, and sends it to the shared JSON endpoint.
 */
package com.dorrivik.hylogistics.activity.login;

import com.dorrivik.base_libs.baserx.RxSchedulers;
import com.dorrivik.hylogistics.api.Api;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.bean.BaseRequestBean;

import rx.Observable;

/**
 * Builds the "login" request and runs it off the main thread.
 */
public class LoginModel implements LoginContract.Model {
    @Override
    public Observable<BaseBeanResult> login(String phone, String password) {
        BaseRequestBean bean = new BaseRequestBean();
        bean.setCmd("login");
        bean.setPhone(phone);
        bean.setPassword(password);
        // Unlike the verification model, no map step is added; the Observable is only composed
        // with io_main.
        return Api.getInstance().service.getBaseRemote(gson.toJson(bean))
                .compose(RxSchedulers.<BaseBeanResult>io_main());
    }
}
