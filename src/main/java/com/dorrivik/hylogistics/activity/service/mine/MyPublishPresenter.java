/*
 * Subscribes to the model's list and delete requests and adds both subscriptions to mRxManage.
 * Each success goes to its own view callback, and every error goes to showErrorTip.
 */
package com.dorrivik.hylogistics.activity.service.mine;

import com.dorrivik.hylogistics.api.RxSubscriber;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

public class MyPublishPresenter extends MyPublishContract.Presenter {

    @Override
    public void getMyPublish(String uid, String page) {
        // The false flag runs the list fetch without the loading dialog, so the refresh layout's
        // spinners are the only feedback.
        mRxManage.add(mModel.getMyPublish(uid, page).subscribe(new RxSubscriber<BaseBeanResult>(mContext, false) {
            @Override
            protected void _onNext(BaseBeanResult baseBeanResult) {
                mView.showResult(baseBeanResult);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void deleteService(String uid, String serviceId) {
        // Results go to showDeleteResult, which removes the row the view saved. The loading dialog
        // holds the list until the reply.
        mRxManage.add(mModel.deleteService(uid, serviceId).subscribe(new RxSubscriber<BaseBeanResult>(mContext, true) {
            @Override
            protected void _onNext(BaseBeanResult baseBeanResult) {
                mView.showDeleteResult(baseBeanResult);
            }

            @Override
            protected void _onError(String message) {
                // A delete failure shares showErrorTip with the list, so the saved row stays in
                // place; a load-more running at that moment also gives its page back.
                mView.showErrorTip(message);
            }
        }));
    }
}
