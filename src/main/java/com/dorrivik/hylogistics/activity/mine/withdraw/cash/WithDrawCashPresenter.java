/*
 * Runs a withdrawal by subscribing to the model's getCash and forwarding the outcome to the view.
 */
package com.dorrivik.hylogistics.activity.mine.withdraw.cash;

import com.dorrivik.hylogistics.api.RxSubscriber;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

public class WithDrawCashPresenter extends WithDrawCashContract.Presenter {
    //你可以在此直接调用Model中的方法处理业务
    @Override
    public void getCash(String uid, String cash, String type, String cardId, String zfbAccount, String zfbName) {
        // The subscription is registered with mRxManage. onStart shows the loading state before
        // any reply arrives, and a reply stops loading before it reaches showResult. An error
        // message is handed to showErrorTip.
        mRxManage.add(mModel.getCash(uid, cash, type, cardId, zfbAccount, zfbName).subscribe(new RxSubscriber<BaseBeanResult>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("请稍后");
            }

            @Override
            protected void _onNext(BaseBeanResult result) {
                mView.stopLoading();
                mView.showResult(result);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
