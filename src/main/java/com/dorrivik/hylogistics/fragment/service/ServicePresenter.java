/*
 * Requests the service categories from the model and forwards the raw result to
 * showCategoryResult, or the error message to showErrorTip. The subscription is added to
 * mRxManage, and no loading indicator is shown while the request runs.
 */
package com.dorrivik.hylogistics.fragment.service;

import com.dorrivik.hylogistics.api.RxSubscriber;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

public class ServicePresenter extends ServiceContract.Presenter {
    @Override
    public void getCategory() {
        mRxManage.add(mModel.getCategory().subscribe(new RxSubscriber<BaseBeanResult>(mContext,false) {
            @Override
            protected void _onNext(BaseBeanResult baseBeanResult) {
                mView.showCategoryResult(baseBeanResult);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
