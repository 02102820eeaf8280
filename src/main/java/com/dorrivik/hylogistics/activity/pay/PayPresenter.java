/*
 * Runs the model's two requests, adds each subscription to mRxManage, and routes each reply to the
 * view. Balance payment calls showLoading in onStart, before the request goes out, and stopLoading
 * before passing the reply to showResult. The order-number request shows no loading and hands its
 * reply to showOrderNumResult. Errors from either request reach showErrorTip as a message string.
 */
package com.dorrivik.hylogistics.activity.pay;

import com.dorrivik.hylogistics.api.RxSubscriber;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

public class PayPresenter extends PayContract.Presenter {

    @Override
    public void balancePay(String waybillId, String payPwd, String uid) {
        mRxManage.add(mModel.balancePay(waybillId, payPwd, uid)
                .subscribe(new RxSubscriber<BaseBeanResult>(mContext, false) {
                    @Override
                    protected void _onNext(BaseBeanResult baseBeanResult) {
                        // Loading is stopped first, because showResult may finish the activity.
                        mView.stopLoading();
                        mView.showResult(baseBeanResult);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading("支付中...");
                    }
                }));
    }

    @Override
    public void getOrderNum(String waybillId) {
        mRxManage.add(mModel.getOrderNum(waybillId)
                .subscribe(new RxSubscriber<BaseBeanResult>(mContext, false) {
                    @Override
                    protected void _onNext(BaseBeanResult baseBeanResult) {
                        mView.showOrderNumResult(baseBeanResult);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }
}
