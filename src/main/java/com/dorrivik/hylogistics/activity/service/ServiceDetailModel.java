/*
 * Builds a request bean with the command getServiceDetail and the given service id, and serializes
 * it to JSON with Gson. It sends the JSON through the shared remote call and returns the reply
 * unchanged, with the io_main scheduler transformer applied, as an Observable for the presenter to
 * subscribe to.
 */
package com.dorrivik.hylogistics.activity.service;

import com.dorrivik.base_libs.baserx.RxSchedulers;
import com.dorrivik.hylogistics.api.Api;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.bean.BaseRequestBean;

import rx.Observable;
import rx.functions.Func1;

public class ServiceDetailModel implements ServiceDetailContract.Model {
    @Override
    public Observable<BaseBeanResult> getDetail(String serviceId) {
        BaseRequestBean bean = new BaseRequestBean();
        bean.setCmd("getServiceDetail");
        bean.setServiceId(serviceId);
        return Api.getInstance().service.getBaseRemote(gson.toJson(bean))
                .map(new Func1<BaseBeanResult, BaseBeanResult>() {
                    @Override
                    public BaseBeanResult call(BaseBeanResult baseBeanResult) {
                        return baseBeanResult;
                    }
                })
                .compose(RxSchedulers.<BaseBeanResult>io_main());
    }
}
