/*
 * Builds the two common-waybill requests and sends each as JSON through one shared remote call.
 * Both fill a BaseRequestBean with a command name and the user id, then add either the page number
 * or the waybill id. Each serializes the bean with gson and passes the text to getBaseRemote.
 */
package com.dorrivik.hylogistics.fragment.send.common;

import com.dorrivik.base_libs.baserx.RxSchedulers;
import com.dorrivik.hylogistics.api.Api;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.bean.BaseRequestBean;

import rx.Observable;
import rx.functions.Func1;

public class CommonWaybillModel implements CommonWaybillContract.Model {


    @Override
    public Observable<BaseBeanResult> getCommon(String uid, String nowPage) {
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        baseRequestBean.setCmd("getCommonWaybillList");
        baseRequestBean.setUid(uid);
        baseRequestBean.setNowPage(nowPage);
        // The map step returns each reply unchanged; io_main is applied last, so the presenter
        // subscribes to the returned observable as it is.
        return Api.getInstance().service.getBaseRemote(gson.toJson(baseRequestBean))
                .map(new Func1<BaseBeanResult, BaseBeanResult>() {
                    @Override
                    public BaseBeanResult call(BaseBeanResult baseBeanResult) {
                        return baseBeanResult;
                    }
                }).compose(RxSchedulers.<BaseBeanResult>io_main());
    }

    @Override
    public Observable<BaseBeanResult> delete(String uid, String waybillId) {
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        // The command name alone tells the server this is a delete rather than a page fetch.
        baseRequestBean.setCmd("deleteCommonWaybill");
        baseRequestBean.setUid(uid);
        baseRequestBean.setWaybillId(waybillId);
        return Api.getInstance().service.getBaseRemote(gson.toJson(baseRequestBean))
                .map(new Func1<BaseBeanResult, BaseBeanResult>() {
                    @Override
                    public BaseBeanResult call(BaseBeanResult baseBeanResult) {
                        return baseBeanResult;
                    }
                }).compose(RxSchedulers.<BaseBeanResult>io_main());
    }
}
