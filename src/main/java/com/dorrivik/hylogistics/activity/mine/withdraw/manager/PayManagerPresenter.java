/*
 * Subscribes to the model's setPayPwd request and hands the reply to the view's showResult, where
 * a "0" result closes the screen. A failure message goes to showErrorTip instead. The subscription
 * is registered with mRxManage.
 */
package com.dorrivik.hylogistics.activity.mine.withdraw.manager;

import com.dorrivik.hylogistics.api.RxSubscriber;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

/**
 * Passes the reply to setting the payment password to the view.
 */
public class PayManagerPresenter extends PayManagerContract.Presenter {
    @Override
    public void setPayPwd(String uid, String payPwd) {
        mRxManage.add(mModel.setPayPwd(uid, payPwd).subscribe(new RxSubscriber<BaseBeanResult>(mContext, false) {
            @Override
            protected void _onNext(BaseBeanResult result) {
                mView.showResult(result);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
