/*
 * Subscribes to the model's address-list call, forwards each reply to the view's showAddressList
 * and any error message to showErrorTip, and keeps the subscription in mRxManage.
 */
package com.dorrivik.hylogistics.activity.mine.address.manager;

import com.dorrivik.hylogistics.api.RxSubscriber;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

/**
 * Passes the address list to the view.
 */
public class AddressManagerPresenter extends AddressManagerContract.Presenter {
    @Override
    public void getAddressList(String uid) {
        mRxManage.add(mModel.getAddressList(uid).subscribe(new RxSubscriber<BaseBeanResult>(mContext, false) {
            @Override
            protected void _onNext(BaseBeanResult result) {
                // The presenter does not inspect the result code; it forwards every reply as
                // received.
                mView.showAddressList(result);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
