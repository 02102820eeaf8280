/*
 * Subscribes to the model's page Observable, passing false as RxSubscriber's second argument where
 * the login presenter passes true. Replies go to showResult and error messages to showErrorTip.
 * Each subscription is added to mRxManage.
 */
package com.dorrivik.hylogistics.activity.mine.activity;

import com.dorrivik.hylogistics.api.RxSubscriber;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

/**
 * Passes each page of activities to the view.
 */
public class ActivityCenterPresenter extends ActivityCenterContract.Presenter {
    @Override
    public void getActivityList(String uid, String nowPage) {
        mRxManage.add(mModel.getActivityList(uid, nowPage).subscribe(new RxSubscriber<BaseBeanResult>(mContext, false) {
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
