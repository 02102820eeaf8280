/*
 * Subscribes to the model's gift list request for the given user, tab type and page. Each result
 * goes to the view's showResult and any error message to showErrorTip, and the subscription is
 * kept in mRxManage.
 */
package com.dorrivik.hylogistics.fragment.mine.gift.center;

import com.dorrivik.hylogistics.api.RxSubscriber;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

public class GiftCenterPresenter extends GiftCenterContract.Presenter {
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
