/*
 * Fetches user info by building a request bean with cmd "getUserInfo" and the given uid,
 * serializing it to JSON, and sending it through the shared Api service.
 */
package com.dorrivik.hylogistics.fragment.mine;

import com.dorrivik.base_libs.baserx.RxSchedulers;
import com.dorrivik.hylogistics.api.Api;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.bean.BaseRequestBean;

import rx.Observable;
import rx.functions.Func1;

public class MineModel implements MineContract.Model {
    @Override
    public Observable<BaseBeanResult> getUserInfo(String uid) {
        BaseRequestBean bean = new BaseRequestBean();
        bean.setCmd("getUserInfo");
        bean.setUid(uid);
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
