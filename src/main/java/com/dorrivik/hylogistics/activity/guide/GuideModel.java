/*
 * Builds the two guide requests: each one puts a command name in a BaseRequestBean, serialises it
 * to JSON with gson and sends it through the shared Api service, then returns the response
 * Observable.
 */
package com.dorrivik.hylogistics.activity.guide;

import com.dorrivik.base_libs.baserx.RxSchedulers;
import com.dorrivik.hylogistics.api.Api;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.bean.BaseRequestBean;
import com.dorrivik.hylogistics.bean.StartBean;

import rx.Observable;
import rx.functions.Func1;

public class GuideModel implements GuideContract.Model {
    @Override
    public Observable<BaseBeanResult> getPublic() {
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        // The cmd string selects the server operation. Its reply is the BaseBeanResult whose
        // service and link fields the activity saves.
        baseRequestBean.setCmd("getPublicParams");
        String requestBody = gson.toJson(baseRequestBean);
        // The mapping step returns its input unchanged, so the Observable emits the raw response.
        return Api.getInstance().service.getBaseRemote(requestBody)
                .map(new Func1<BaseBeanResult, BaseBeanResult>() {

                    @Override
                    public BaseBeanResult call(
                            BaseBeanResult baseBeanResult) {
                        return baseBeanResult;
                    }
                }).compose(RxSchedulers.<BaseBeanResult> io_main());
    }

    @Override
    public Observable<StartBean> getStart() {
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        // This command goes to a separate endpoint, getStartRemote, and returns a StartBean that
        // carries the start image.
        baseRequestBean.setCmd("getStart");
        String requestBody = gson.toJson(baseRequestBean);
        return Api.getInstance().service.getStartRemote(requestBody)
                .map(new Func1<StartBean, StartBean>() {
                    @Override
                    public StartBean call(StartBean startBean) {
                        return startBean;
                    }
                }).compose(RxSchedulers.<StartBean>io_main());
    }
}
