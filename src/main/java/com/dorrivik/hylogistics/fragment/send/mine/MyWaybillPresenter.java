/*
 * Subscribes to each model observable and adds the subscription to mRxManage. A list reply goes to
 * showResult and a close reply to showCloseResult, while an error from either goes to
 * showErrorTip, which ends the refresh indicators and may give back a page.
 */
package com.dorrivik.hylogistics.fragment.send.mine;

import com.dorrivik.hylogistics.api.RxSubscriber;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

public class MyWaybillPresenter extends MyWaybillContract.Presenter {

    @Override
    public void getMyWaybill(String uid,String type, String nowPage) {
        mRxManage.add(mModel.getMyWaybill(uid,type, nowPage)
                .subscribe(new RxSubscriber<BaseBeanResult>(mContext, false) {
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
    public void close(String waybillId) {
        // The loading dialog holds the list until the reply.
        mRxManage.add(mModel.close(waybillId)
                .subscribe(new RxSubscriber<BaseBeanResult>(mContext, true) {
                    @Override
                    protected void _onNext(BaseBeanResult baseBeanResult) {
                        mView.showCloseResult(baseBeanResult);
                    }

                    @Override
                    protected void _onError(String message) {
                        // A failed close also ends the refresh indicators, and it rolls back PAGE
                        // only if a load-more happens to be running.
                        mView.showErrorTip(message);
                    }
                }));
    }
}
