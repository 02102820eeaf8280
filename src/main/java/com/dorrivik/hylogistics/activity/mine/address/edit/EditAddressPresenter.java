/*
 * Forwards add and edit requests from the view to the model and routes each reply back: a parsed
 * reply goes to showAddResult or showEditResult, and a failure message goes to showErrorTip. Each
 * subscription is added to mRxManage alongside the presenter's other subscriptions.
 */
package com.dorrivik.hylogistics.activity.mine.address.edit;

import com.dorrivik.hylogistics.api.RxSubscriber;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

public class EditAddressPresenter extends EditAddressContract.Presenter {
    @Override
    public void addAddress(String uid, String userPhone, String userName, String city, String address, String isDefault) {
        mRxManage.add(mModel.addAddress(uid, userPhone, userName, city, address, isDefault)
                .subscribe(new RxSubscriber<BaseBeanResult>(mContext, false) {
                    @Override
                    protected void _onNext(BaseBeanResult baseBeanResult) {
                        mView.showAddResult(baseBeanResult);
                    }

                    @Override
                    protected void _onError(String message) {
                        // RxSubscriber hands the failure over as a message string.
                        mView.showErrorTip(message);
                    }
                }));
    }

    @Override
    public void editAddress(String uid, String addressId, String userPhone, String userName, String city, String address, String isDefault) {
        mRxManage.add(mModel.editAddress(uid, addressId, userPhone, userName, city, address, isDefault)
                .subscribe(new RxSubscriber<BaseBeanResult>(mContext, false) {
                    @Override
                    protected void _onNext(BaseBeanResult baseBeanResult) {
                        mView.showEditResult(baseBeanResult);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }

}
