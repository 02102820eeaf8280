/*
 * Subscribes to each model request and adds the subscription to mRxManage. It forwards values to
 * the view's showResult or showStart, and error messages to showErrorTip.
 */
package com.dorrivik.hylogistics.activity.guide;

import com.dorrivik.hylogistics.api.RxSubscriber;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.bean.StartBean;

public class GuidePresenter extends GuideContract.Presenter {
    @Override
    public void getPublic() {
        mRxManage.add(mModel.getPublic()
                .subscribe(new RxSubscriber<BaseBeanResult>(mContext,false) {
            @Override
            protected void _onNext(BaseBeanResult baseBeanResult) {
                mView.showResult(baseBeanResult);
            }

            @Override
            protected void _onError(String message) {
                // Both requests report errors through the same showErrorTip, which GuideActivity
                // implements as an empty method.
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void getStart() {
        mRxManage.add(mModel.getStart()
                .subscribe(new RxSubscriber<StartBean>(mContext,false) {
            @Override
            protected void _onNext(StartBean startBean) {
                // showStart in turn calls getPublic, so this callback is what starts the second
                // request.
                mView.showStart(startBean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
