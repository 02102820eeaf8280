/*
 * Builds the two server requests of the waybill list screen. Each fills a BaseRequestBean with a
 * command name and the user id, then serializes it to JSON with gson. It sends the JSON through
 * getBaseRemote, passes the response on unchanged and composes it with RxSchedulers.io_main.
 */
package com.dorrivik.hylogistics.fragment.ofld;

import com.dorrivik.base_libs.baserx.RxSchedulers;
import com.dorrivik.hylogistics.api.Api;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.bean.BaseRequestBean;

import rx.Observable;
import rx.functions.Func1;

public class OfldModel implements OfldContract.Model {

    @Override
    public Observable<BaseBeanResult> getWayBillList(String uid, String page, String city, String city1) {
        BaseRequestBean bean = new BaseRequestBean();
        // The list request also carries both city filters and the page number; empty filters are
        // sent as they are.
        bean.setCmd("getWaybillList");
        bean.setUid(uid);
        bean.setCity(city);
        bean.setCity1(city1);
        bean.setNowPage(page);
        return Api.getInstance().service.getBaseRemote(gson.toJson(bean)).map(new Func1<BaseBeanResult, BaseBeanResult>() {
            @Override
            public BaseBeanResult call(BaseBeanResult baseBeanResult) {
                return baseBeanResult;
            }
        }).compose(RxSchedulers.<BaseBeanResult>io_main());
    }

    @Override
    public Observable<BaseBeanResult> getUserInfo(String uid) {
        BaseRequestBean bean = new BaseRequestBean();
        // The user info request carries only the command and the uid.
        bean.setCmd("getUserInfo");
        bean.setUid(uid);
        return Api.getInstance().service.getBaseRemote(gson.toJson(bean)).map(new Func1<BaseBeanResult, BaseBeanResult>() {
            @Override
            public BaseBeanResult call(BaseBeanResult baseBeanResult) {
                return baseBeanResult;
            }
        }).compose(RxSchedulers.<BaseBeanResult>io_main());
    }
}
