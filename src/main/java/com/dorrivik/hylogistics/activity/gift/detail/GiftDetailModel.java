/*
 * Builds a request bean with command "getGift" and the four claim arguments, then serialises it
 * with gson. It sends the result through the shared Api service's getBaseRemote call. The reply
 * Observable passes through unchanged apart from the base library's io_main scheduler transformer.
 */
package com.dorrivik.hylogistics.activity.gift.detail;

import com.dorrivik.base_libs.baserx.RxSchedulers;
import com.dorrivik.hylogistics.api.Api;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.bean.BaseRequestBean;

import rx.Observable;
import rx.functions.Func1;

public class GiftDetailModel implements GiftDetailContract.Model {


    @Override
    public Observable<BaseBeanResult> getGift(String uid, String getType, String giftId, String addressId) {
        BaseRequestBean baseRequestBean=new BaseRequestBean();
        baseRequestBean.setCmd("getGift");
        baseRequestBean.setUid(uid);
        baseRequestBean.setGetType(getType);
        baseRequestBean.setGiftId(giftId);
        baseRequestBean.setAddressId(addressId);

        // The map returns its input as is, so the reply reaches the subscriber unchanged.
        return Api.getInstance().service.getBaseRemote(gson.toJson(baseRequestBean)).map(new Func1<BaseBeanResult, BaseBeanResult>() {
            @Override
            public BaseBeanResult call(BaseBeanResult baseBeanResult) {
                return baseBeanResult;
            }
        }).compose(RxSchedulers.<BaseBeanResult>io_main());

    }
}
