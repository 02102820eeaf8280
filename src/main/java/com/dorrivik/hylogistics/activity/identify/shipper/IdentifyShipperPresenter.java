/*
 * Forwards a shipper's verification details to the model and reports the outcome to the view. The
 * subscription is added to mRxManage. onStart shows a loading message; success stops loading and
 * passes the BaseBeanResult to showIdentifyResult, and failure passes only the error text to
 * showErrorTip.
 */
package com.dorrivik.hylogistics.activity.identify.shipper;

import com.dorrivik.hylogistics.api.RxSubscriber;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

public class IdentifyShipperPresenter extends IdentifyShipperContract.Presenter {


    @Override
    public void shipperIdentify(String uid, String relaName, String identifyNum, String userPhoto,
                                String identifyPhoto) {

        // The arguments reach the model unchanged. From IdentifyShipperActivity, the two photo
        // values are local file paths returned by the picker.
        mRxManage.add(mModel.shipperIdentify(uid, relaName, identifyNum, userPhoto, identifyPhoto)
                .subscribe(new RxSubscriber<BaseBeanResult>(mContext, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading("请稍后");
                    }

                    @Override
                    protected void _onNext(BaseBeanResult baseBeanResult) {
                        mView.stopLoading();
                        mView.showIdentifyResult(baseBeanResult);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));


    }


}
