/*
 * Builds one request bean per call, naming the server command and its fields, serializes it with
 * the gson instance and sends it through the shared getBaseRemote endpoint. Both methods apply the
 * io_main scheduler transformer and hand the observable back to the presenter to subscribe.
 */
package com.dorrivik.hylogistics.fragment.send.mine;

import com.dorrivik.base_libs.baserx.RxSchedulers;
import com.dorrivik.hylogistics.api.Api;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.bean.BaseRequestBean;

import rx.Observable;
import rx.functions.Func1;

public class MyWaybillModel implements MyWaybillContract.Model {

    @Override
    public Observable<BaseBeanResult> getMyWaybill(String uid,String type, String nowPage) {
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        // The command names the operation on the shared endpoint; the list request also carries
        // the user id, tab type and page.
        baseRequestBean.setCmd("getMineWaybillList");
        baseRequestBean.setUid(uid);
        baseRequestBean.setType(type);
        baseRequestBean.setNowPage(nowPage);


        return Api.getInstance().service.getBaseRemote(gson.toJson(baseRequestBean))
                .map(new Func1<BaseBeanResult, BaseBeanResult>() {
                    @Override
                    public BaseBeanResult call(BaseBeanResult baseBeanResult) {
                        return baseBeanResult;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseBeanResult> close(String waybillId) {
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        // The close request carries only the command and the waybill id.
        baseRequestBean.setCmd("closeWaybil");
        baseRequestBean.setWaybillId(waybillId);

        return Api.getInstance().service.getBaseRemote(gson.toJson(baseRequestBean))
                .map(new Func1<BaseBeanResult, BaseBeanResult>() {
                    @Override
                    public BaseBeanResult call(BaseBeanResult baseBeanResult) {
                        return baseBeanResult;
                    }
                })
                .compose(RxSchedulers.io_main());
    }
}
