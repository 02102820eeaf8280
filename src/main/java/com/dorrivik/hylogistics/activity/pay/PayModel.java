/*
 * Builds the server requests for the payment screen. Each method fills a BaseRequestBean with a
 * command name and its arguments, serializes it to JSON with gson and sends it through the shared
 * getBaseRemote call. Replies pass through the map unchanged and then get the io_main transformer
 * from RxSchedulers.
 */
package com.dorrivik.hylogistics.activity.pay;

import com.dorrivik.base_libs.baserx.RxSchedulers;
import com.dorrivik.hylogistics.api.Api;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.bean.BaseRequestBean;

import rx.Observable;
import rx.functions.Func1;

public class PayModel implements PayContract.Model {

    @Override
    public Observable<BaseBeanResult> balancePay(String waybillId, String payPwd, String uid) {
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        // The cmd value selects the server operation; this request also carries the payment
        // password and user id.
        baseRequestBean.setCmd("balancePay");
        baseRequestBean.setWaybillId(waybillId);
        baseRequestBean.setPayPwd(payPwd);
        baseRequestBean.setUid(uid);

        return Api.getInstance().service.getBaseRemote(gson.toJson(baseRequestBean))
                .map(new Func1<BaseBeanResult, BaseBeanResult>() {
                    @Override
                    public BaseBeanResult call(BaseBeanResult baseBeanResult) {
                        return baseBeanResult;
                    }
                })
                .compose(RxSchedulers.<BaseBeanResult>io_main());
    }

    @Override
    public Observable<BaseBeanResult> getOrderNum(String waybillId) {
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        // Only the waybill id is sent; the reply's getOrderNum is what the activity stores.
        baseRequestBean.setCmd("orderNo");
        baseRequestBean.setWaybillId(waybillId);

        return Api.getInstance().service.getBaseRemote(gson.toJson(baseRequestBean))
                .map(new Func1<BaseBeanResult, BaseBeanResult>() {
                    @Override
                    public BaseBeanResult call(BaseBeanResult baseBeanResult) {
                        return baseBeanResult;
                    }
                })
                .compose(RxSchedulers.<BaseBeanResult>io_main());
    }
}
