/*
 * Subscribes to the model's feedback call, sends the reply to the view's showResult and any error
 * message to showErrorTip, and keeps the subscription in mRxManage.
 */
package com.dorrivik.hylogistics.activity.mine.service;

import com.dorrivik.hylogistics.api.RxSubscriber;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

import java.util.List;

/**
 * Passes the feedback reply to the view.
 */
public class ServicePresenter extends ServiceContract.Presenter {
    @Override
    public void feedback(String uid, String title, String content, List<String> photos) {
        mRxManage.add(mModel.feedback(uid, title, content, photos).subscribe(new RxSubscriber<BaseBeanResult>(mContext, false) {
            @Override
            protected void _onNext(BaseBeanResult result) {
                // The result code is left to the view, which closes only on "0".
                mView.showResult(result);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
