package com.dorrivik.hylogistics.activity.login;

import com.dorrivik.hylogistics.api.RxSubscriber;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

/**
 * Runs the login call with a loading dialog and hands the reply to the view.
 */
public class LoginPresenter extends LoginContract.Presenter {
    @Override
    public void login(String phone, String password) {
        // The subscription is added to mRxManage; errors arrive as a message for the view to
        // toast.
        mRxManage.add(mModel.login(phone, password).subscribe(new RxSubscriber<BaseBeanResult>(mContext, true) {
            @Override
            protected void _onNext(BaseBeanResult baseBeanResult) {
                mView.showLoginResult(baseBeanResult);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
