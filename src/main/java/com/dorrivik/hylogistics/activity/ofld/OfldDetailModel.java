/*
 * Builds a request bean for each operation, serializes it with Gson and sends it through the
 * shared remote call, returning an observable of the raw result. Both methods follow the same
 * steps and differ only in the command name and the fields they set.
 */
package com.dorrivik.hylogistics.activity.ofld;

import com.dorrivik.base_libs.baserx.RxSchedulers;
import com.dorrivik.hylogistics.api.Api;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.bean.BaseRequestBean;

import rx.Observable;
import rx.functions.Func1;

public class OfldDetailModel implements OfldDetailContract.Model {

  @Override
  public Observable<BaseBeanResult> getDetail(String waybillId, String uid) {
    BaseRequestBean baseRequestBean = new BaseRequestBean();
    baseRequestBean.setCmd("getWaybillDetail");
    baseRequestBean.setWaybillId(waybillId);
    baseRequestBean.setUid(uid);
    return Api.getInstance()
            .service
            .getBaseRemote(gson.toJson(baseRequestBean))
            .map(new Func1<BaseBeanResult, BaseBeanResult>() {
              @Override
              public BaseBeanResult call(final BaseBeanResult baseBeanResult) {
                return baseBeanResult;
              }
            }).compose(RxSchedulers.<BaseBeanResult>io_main());
  }

  @Override
  public Observable<BaseBeanResult> bidPrice(String uid, String waybillId, String money) {
    BaseRequestBean baseRequestBean = new BaseRequestBean();
    baseRequestBean.setCmd("bidPrice");
    baseRequestBean.setWaybillId(waybillId);
    baseRequestBean.setUid(uid);
    // The amount is sent as the string given, with no parsing or range check in this method.
    baseRequestBean.setMoney(money);
    return Api.getInstance()
            .service
            .getBaseRemote(gson.toJson(baseRequestBean))
            .map(new Func1<BaseBeanResult, BaseBeanResult>() {
              @Override
              public BaseBeanResult call(final BaseBeanResult baseBeanResult) {
                return baseBeanResult;
              }
            }).compose(RxSchedulers.<BaseBeanResult>io_main());
  }
}
