/*
 * Builds the request for one page of a category's services and sends it through the shared Api
 * client. The command, category id and page are set on a BaseRequestBean, serialized to JSON with
 * gson, and the reply Observable is composed with RxSchedulers.io_main so the presenter's
 * subscriber gets it on the main thread.
 */
package com.dorrivik.hylogistics.fragment.service.category;

import com.dorrivik.base_libs.baserx.RxSchedulers;
import com.dorrivik.hylogistics.api.Api;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.bean.BaseRequestBean;

import rx.Observable;
import rx.functions.Func1;

public class ServiceCategoryModel implements ServiceCategoryContract.Model {

    /**
     * 服务列表
     *
     * @param categoryId
     * @param page
     * @return
     */
    @Override
    public Observable<BaseBeanResult> getServiceList(String categoryId, String page) {
        // The page travels as a string in nowPage, for example "2" for the second page.
        BaseRequestBean bean = new BaseRequestBean();
        bean.setCmd("getServiceList");
        bean.setCategoryId(categoryId);
        bean.setNowPage(page);
        return Api.getInstance()
                .service
                .getBaseRemote(gson.toJson(bean))
                .map(new Func1<BaseBeanResult, BaseBeanResult>() {
                    @Override
                    public BaseBeanResult call(BaseBeanResult baseBeanResult) {
                        return baseBeanResult;
                    }
                })
                .compose(RxSchedulers.<BaseBeanResult>io_main());
    }
}
