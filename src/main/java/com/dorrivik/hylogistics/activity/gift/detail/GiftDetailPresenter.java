/*
 * Subscribes to the model's claim Observable and registers the subscription with mRxManage. The
 * reply goes to the view's showResult, and any error message goes to showErrorTip.
 */
package com.dorrivik.hylogistics.activity.gift.detail;

import com.dorrivik.hylogistics.api.RxSubscriber;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

public class GiftDetailPresenter extends  GiftDetailContract.Presenter {
    @Override
    public void getGift(String uid, String getType, String giftId, String addressId) {
        // Each call makes a new request and subscription, so repeated taps send repeated claims.
        mRxManage.add(mModel.getGift(uid,getType,giftId,addressId).subscribe(new RxSubscriber<BaseBeanResult>(mContext,false) {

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
}
