/*
 * Subscribes to the model's two requests and forwards each reply: categories go to
 * showCategoryResult and publish replies to showPublishResult. An error message from either
 * request goes to showErrorTip. Both subscriptions are registered with mRxManage.
 */
package com.dorrivik.hylogistics.activity.service.publish;

import com.dorrivik.hylogistics.api.RxSubscriber;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

import java.util.List;

/**
 * Loads the categories quietly and runs the publish upload behind a loading dialog.
 */
public class ServicePublishPresenter extends ServicePublishContract.Presenter {
    @Override
    public void getCategory() {
        // The category load passes false as RxSubscriber's second argument and publish passes
        // true. The activity's own showLoading and stopLoading are empty.
        mRxManage.add(mModel.getCategory().subscribe(new RxSubscriber<BaseBeanResult>(mContext, false) {
            @Override
            protected void _onNext(BaseBeanResult baseBeanResult) {
                mView.showCategoryResult(baseBeanResult);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void publish(String uid, String categoryId, String serviceName,
                        String serviceContent, String publishPhone, List<String> paths) {
        // paths is passed on unchanged; the model picks the plain or the photo upload depending on
        // whether it is empty.
        mRxManage.add(mModel.publish(uid, categoryId, serviceName, serviceContent, publishPhone, paths)
                .subscribe(new RxSubscriber<BaseBeanResult>(mContext, true) {
                    @Override
                    protected void _onNext(BaseBeanResult baseBeanResult) {
                        mView.showPublishResult(baseBeanResult);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }
}
