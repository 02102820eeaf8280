/*
 * Runs the model's common-waybill requests and routes each reply to the view, adding every
 * subscription to mRxManage. A page fetch hands success to showCommon and failure to showErrorTip.
 * A delete also calls showLoading first and calls stopLoading before either reply reaches the
 * view.
 */
package com.dorrivik.hylogistics.fragment.send.common;

import com.dorrivik.hylogistics.api.RxSubscriber;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

public class CommonWaybillPresenter extends CommonWaybillContract.Presenter {

    @Override
    public void getCommon(String uid, String nowPage) {
        mRxManage.add(mModel.getCommon(uid, nowPage)
                .subscribe(new RxSubscriber<BaseBeanResult>(mContext, false) {

                    @Override
                    protected void _onNext(BaseBeanResult baseBeanResult) {
                        mView.showCommon(baseBeanResult);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }

    @Override
    public void delete(String uid, String waybillId) {
        // The loading dialog holds the list until the reply.
        mRxManage.add(mModel.delete(uid, waybillId)
                .subscribe(new RxSubscriber<BaseBeanResult>(mContext, true) {

                    @Override
                    public void onStart() {
                        // super.onStart runs first, so the base subscriber's own start steps
                        // happen before the view's loading call.
                        super.onStart();
                        mView.showLoading("请稍后");
                    }

                    @Override
                    protected void _onNext(BaseBeanResult baseBeanResult) {
                        mView.stopLoading();
                        mView.deleteResult(baseBeanResult);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.showErrorTip(message);
                    }
                }));
    }
}
