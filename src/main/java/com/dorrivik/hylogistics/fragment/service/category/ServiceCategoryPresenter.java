/*
 * Asks the model for a page of services and forwards the outcome to the view: a result goes to
 * showServiceResult and an error message goes to showErrorTip.
 */
package com.dorrivik.hylogistics.fragment.service.category;

import com.dorrivik.hylogistics.api.RxSubscriber;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

public class ServiceCategoryPresenter extends ServiceCategoryContract.Presenter {
    /**
     * 服务列表
     *
     * @param categoryId
     * @param page
     */
    @Override
    public void getServiceList(String categoryId, String page) {
        // The subscription is added to mRxManage, so the presenter keeps track of it with its
        // other requests.
        mRxManage.add(mModel.getServiceList(categoryId, page)
                .subscribe(new RxSubscriber<BaseBeanResult>(mContext, false) {
                    @Override
                    protected void _onNext(BaseBeanResult baseBeanResult) {
                        mView.showServiceResult(baseBeanResult);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }
}
