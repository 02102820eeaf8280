/*
 * Subscribes to the model's user-info stream, forwards each response to the view's showUserInfo
 * and each error message to showErrorTip, and registers the subscription with mRxManage.
 */
package com.dorrivik.hylogistics.fragment.mine;

import com.dorrivik.hylogistics.api.RxSubscriber;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

public class MinePresenter extends MineContract.Presenter {
    @Override
    public void getUserInfo(String uid) {
        mRxManage.add(mModel.getUserInfo(uid).subscribe(new RxSubscriber<BaseBeanResult>(mContext,false) {
            @Override
            protected void _onNext(BaseBeanResult baseBeanResult) {
                mView.showUserInfo(baseBeanResult);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
