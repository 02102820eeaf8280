/*
 * Asks the model for one page of money records for the given user and forwards the server reply to
 * the view through showResult, or the error message through showErrorTip. The subscription is
 * registered with mRxManage.
 */
package com.dorrivik.hylogistics.activity.mine.withdraw.detail;

import com.dorrivik.hylogistics.api.RxSubscriber;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

/**
 * Passes each page of money records to the view.
 */
public class WithDrawDetailPresenter extends WithDrawDetailContract.Presenter {
    @Override
    public void getMoneyDetail(String uid, String nowPage) {
        // The page is passed on as the caller's string, with no parsing or checking here.
        mRxManage.add(mModel.getMoneyDetail(uid, nowPage).subscribe(new RxSubscriber<BaseBeanResult>(mContext, false) {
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
