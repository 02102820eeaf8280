/*
 * Builds a JSON command bean with the user id and page number, and returns the shared remote call
 * passed through RxSchedulers.io_main.
 */
package com.dorrivik.hylogistics.activity.mine.withdraw.detail;

import com.dorrivik.base_libs.baserx.RxSchedulers;
import com.dorrivik.hylogistics.api.Api;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.bean.BaseRequestBean;

import rx.Observable;

/**
 * Sends the "getMoneyDetail" command for one page of the user's money records.
 */
public class WithDrawDetailModel implements WithDrawDetailContract.Model {
    @Override
    public Observable<BaseBeanResult> getMoneyDetail(String uid, String nowPage) {
        BaseRequestBean bean = new BaseRequestBean();
        bean.setCmd("getMoneyDetail");
        bean.setUid(uid);
        // The page stays a string because the activity joins PAGE with an empty string before
        // calling.
        bean.setNowPage(nowPage);
        return Api.getInstance().service.getBaseRemote(gson.toJson(bean))
                .compose(RxSchedulers.<BaseBeanResult>io_main());
    }
}
