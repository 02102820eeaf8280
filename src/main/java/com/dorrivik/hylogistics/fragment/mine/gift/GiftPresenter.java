/*
 * Subscribes to the model's gift list request and forwards each result to the view's showResult,
 * or the error message to showErrorTip; the subscription is kept in mRxManage.
 */
package com.dorrivik.hylogistics.fragment.mine.gift;

import com.dorrivik.hylogistics.api.RxSubscriber;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

public class GiftPresenter extends GiftContract.Presenter {
    @Override
    public void getGiftList(String uid, String type, String nowPage) {
        mRxManage.add(mModel.getGiftList(uid, type, nowPage).subscribe(new RxSubscriber<BaseBeanResult>(mContext, false) {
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
