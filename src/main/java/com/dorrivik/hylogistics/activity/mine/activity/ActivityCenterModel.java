/*
 * Fills a BaseRequestBean with the command, the uid and the page number, serializes it with the
 * inherited gson, and sends it to the shared JSON endpoint. The returned Observable is composed
 * with io_main.
 */
package com.dorrivik.hylogistics.activity.mine.activity;

import com.dorrivik.base_libs.baserx.RxSchedulers;
import com.dorrivik.hylogistics.api.Api;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.bean.BaseRequestBean;

import rx.Observable;

/**
 * Sends the "getActivityList" command for one page of activities.
 */
public class ActivityCenterModel implements ActivityCenterContract.Model {
    @Override
    public Observable<BaseBeanResult> getActivityList(String uid, String nowPage) {
        BaseRequestBean bean = new BaseRequestBean();
        bean.setCmd("getActivityList");
        bean.setUid(uid);
        bean.setNowPage(nowPage);
        return Api.getInstance().service.getBaseRemote(gson.toJson(bean))
                .compose(RxSchedulers.<BaseBeanResult>io_main());
    }
}
