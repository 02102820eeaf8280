/*
 * Builds the getMyWaybillList request for the user's waybill list. The uid, type and page are put
 * into a BaseRequestBean and serialized to JSON with gson, then sent through getBaseRemote. The
 * response Observable is passed on unchanged and composed with RxSchedulers.io_main before the
 * presenter subscribes to it.
 */
package com.dorrivik.hylogistics.fragment.mine.waybill;

import com.dorrivik.base_libs.baserx.RxSchedulers;
import com.dorrivik.hylogistics.api.Api;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.bean.BaseRequestBean;

import rx.Observable;
import rx.functions.Func1;

public class MineWaybillModel implements MineWaybillContract.Model {

    @Override
    public Observable<BaseBeanResult> getMyWaybill(String uid, String type, String page) {
        BaseRequestBean bean = new BaseRequestBean();
        bean.setCmd("getMyWaybillList");
        bean.setUid(uid);
        bean.setNowPage(page);
        bean.setType(type);
        return Api.getInstance().service.getBaseRemote(gson.toJson(bean)).map(new Func1<BaseBeanResult, BaseBeanResult>() {
            @Override
            public BaseBeanResult call(BaseBeanResult baseBeanResult) {
                return baseBeanResult;
            }
        }).compose(RxSchedulers.<BaseBeanResult>io_main());
    }
}
