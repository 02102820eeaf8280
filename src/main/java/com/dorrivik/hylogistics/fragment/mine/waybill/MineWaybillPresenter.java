/*
 * Connects the waybill model to the view. Each getMyWaybill call subscribes to a new request and
 * registers the subscription with mRxManage. It then hands a result to showResult, or an error
 * message to showErrorTip.
 */
package com.dorrivik.hylogistics.fragment.mine.waybill;

import com.dorrivik.hylogistics.api.RxSubscriber;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

public class MineWaybillPresenter extends MineWaybillContract.Presenter {

    @Override
    public void getMyWaybill(String uid, String type, String page) {
        mRxManage.add(mModel.getMyWaybill(uid, type, page).subscribe(new RxSubscriber<BaseBeanResult>(mContext, false) {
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
