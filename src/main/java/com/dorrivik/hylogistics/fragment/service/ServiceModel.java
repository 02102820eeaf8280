/*
 * Builds a request whose only set field is cmd "getCategory", serialises it with the model's gson,
 * and returns the Api service's call for it with the schedulers from RxSchedulers.io_main applied.
 * The Retrofit call is not made until a subscriber subscribes.
 */
package com.dorrivik.hylogistics.fragment.service;

import com.dorrivik.base_libs.baserx.RxSchedulers;
import com.dorrivik.hylogistics.api.Api;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.bean.BaseRequestBean;

import rx.Observable;
import rx.functions.Func1;

/**
 * Fetches the service categories that become the service tab's pages.
 */
public class ServiceModel implements ServiceContract.Model {
    @Override
    public Observable<BaseBeanResult> getCategory() {
        BaseRequestBean requestBean = new BaseRequestBean();
        requestBean.setCmd("getCategory");
        String jsonStr = gson.toJson(requestBean);
        // The map hands each reply on unchanged.
        return Api.getInstance().service.getBaseRemote(jsonStr).map(new Func1<BaseBeanResult, BaseBeanResult>() {
            @Override
            public BaseBeanResult call(BaseBeanResult baseBeanResult) {
                return baseBeanResult;
            }
        }).compose(RxSchedulers.<BaseBeanResult>io_main());
    }
}
