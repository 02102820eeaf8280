/*
 * Subscribes to the model's detail fetch, passes each reply to showDetailResult and each error
 * message to showErrorTip, and adds the subscription to mRxManage.
 */
package com.dorrivik.hylogistics.activity.service;

import com.dorrivik.hylogistics.api.RxSubscriber;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

public class ServiceDetailPresenter extends ServiceDetailContract.Presenter {
    @Override
    public void getDetail(String serviceId) {
        mRxManage.add(mModel.getDetail(serviceId)
                .subscribe(new RxSubscriber<BaseBeanResult>(mContext, false) {
            @Override
            protected void _onNext(BaseBeanResult baseBeanResult) {
                mView.showDetailResult(baseBeanResult);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
