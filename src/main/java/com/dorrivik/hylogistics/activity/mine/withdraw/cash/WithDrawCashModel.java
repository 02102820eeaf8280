/*
 * Builds the getCash request as a BaseRequestBean, serializes it to JSON with gson, and sends it
 * through the shared remote call. The parsed reply is returned as an Observable.
 */
package com.dorrivik.hylogistics.activity.mine.withdraw.cash;

import com.dorrivik.base_libs.baserx.RxSchedulers;
import com.dorrivik.hylogistics.api.Api;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.bean.BaseRequestBean;

import rx.Observable;
import rx.functions.Func1;

public class WithDrawCashModel implements WithDrawCashContract.Model {
    //在此写与服务器交互的方法
    @Override
    public Observable<BaseBeanResult> getCash(String uid, String cash, String type, String cardId, String zfbAccount, String zfbName) {
        BaseRequestBean bean = new BaseRequestBean();
        // Each value is copied as given, including empty strings, and zfbName is stored through
        // setRelaName. Example: a bank withdrawal with blank Alipay fields sends account and name
        // as "".
        bean.setCmd("getCash");
        bean.setUid(uid);
        bean.setCash(cash);
        bean.setType(type);
        bean.setCardId(cardId);
        bean.setZfbAccount(zfbAccount);
        bean.setRelaName(zfbName);
        // The map passes each reply through unchanged. The RxSchedulers.io_main transform is
        // applied last, so it covers the whole chain.
        return Api.getInstance().service.getBaseRemote(gson.toJson(bean)).map(new Func1<BaseBeanResult, BaseBeanResult>() {
            @Override
            public BaseBeanResult call(BaseBeanResult result) {
                return result;
            }
        }).compose(RxSchedulers.<BaseBeanResult>io_main());
    }

}
