/*
 * Turns list and delete requests into JSON request beans sent through the same remote call and
 * told apart only by the command string. Both set the user id; the list adds the page number and
 * the delete adds the service id. Each reply goes through a map that returns it unchanged and then
 * the io_main scheduler transformer before the presenter subscribes.
 */
package com.dorrivik.hylogistics.activity.service.mine;

import com.dorrivik.base_libs.baserx.RxSchedulers;
import com.dorrivik.hylogistics.api.Api;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.bean.BaseRequestBean;

import rx.Observable;
import rx.functions.Func1;

public class MyPublishModel implements MyPublishContract.Model {

    @Override
    public Observable<BaseBeanResult> getMyPublish(String uid, String page) {
        BaseRequestBean bean = new BaseRequestBean();
        bean.setCmd("publishService");
        bean.setUid(uid);
        // The page is already a string, so no conversion happens here; "1" asks for the first
        // page.
        bean.setNowPage(page);
        return Api.getInstance().service.getBaseRemote(gson.toJson(bean))
                .map(new Func1<BaseBeanResult, BaseBeanResult>() {
                    @Override
                    public BaseBeanResult call(BaseBeanResult baseBeanResult) {
                        return baseBeanResult;
                    }
                })
                .compose(RxSchedulers.<BaseBeanResult>io_main());
    }

    @Override
    public Observable<BaseBeanResult> deleteService(String uid, String serviceId) {
        BaseRequestBean bean = new BaseRequestBean();
        bean.setCmd("deleteService");
        bean.setUid(uid);
        bean.setServiceId(serviceId);
        // Same call as the list request, so the server acts on the cmd value alone.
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
