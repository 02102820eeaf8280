/*
 * Starts the screen's two requests and routes their answers: list pages go to showResult and user
 * info goes to showUserInfo. Errors from either request go to showErrorTip. Each subscription is
 * added to mRxManage.
 */
package com.dorrivik.hylogistics.fragment.ofld;

import com.dorrivik.hylogistics.api.RxSubscriber;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

public class OfldPresenter extends OfldContract.Presenter {

    @Override
    public void getWayBillList(String uid, String page, String city, String city1) {
        mRxManage.add(mModel.getWayBillList(uid, page, city, city1).subscribe(new RxSubscriber<BaseBeanResult>(mContext, false) {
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

    @Override
    public void getUserInfo(String uid) {
        // A user info failure reaches the same showErrorTip as a list failure. It too shows a
        // toast and stops the refresh indicators.
        mRxManage.add(mModel.getUserInfo(uid).subscribe(new RxSubscriber<BaseBeanResult>(mContext, false) {
            @Override
            protected void _onNext(BaseBeanResult result) {
                mView.showUserInfo(result);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
