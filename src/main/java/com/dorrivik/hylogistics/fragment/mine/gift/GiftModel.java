/*
 * Builds the getGiftList request for one user, list type and page, serialises it to JSON with gson
 * and sends it through the shared Api service. The server result comes back unchanged as an
 * observable, composed with the RxSchedulers io_main transformer, for the presenter to subscribe
 * to.
 */
package com.dorrivik.hylogistics.fragment.mine.gift;

import com.dorrivik.base_libs.baserx.RxSchedulers;
import com.dorrivik.hylogistics.api.Api;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.bean.BaseRequestBean;

import rx.Observable;
import rx.functions.Func1;

public class GiftModel implements GiftContract.Model {
    @Override
    public Observable<BaseBeanResult> getGiftList(String uid, String type, String nowPage) {
        BaseRequestBean bean = new BaseRequestBean();
        bean.setCmd("getGiftList");
        bean.setUid(uid);
        bean.setType(type);
        bean.setNowPage(nowPage);
        return Api.getInstance().service.getBaseRemote(gson.toJson(bean))
                .map(new Func1<BaseBeanResult, BaseBeanResult>() {
                    // Identity mapping: the result passes through unchanged.
                    @Override
                    public BaseBeanResult call(BaseBeanResult result) {
                        return result;
                    }
                }).compose(RxSchedulers.<BaseBeanResult>io_main());
    }
}
