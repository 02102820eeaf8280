/*
 * Sends a driver's identification details through the model and passes the outcome to the view,
 * and also fetches vehicle information for display. Each method turns the model's Observable into
 * a subscription registered with mRxManage. The RxSubscriber callbacks forward either the response
 * or the error message to mView, so mView, mModel and mContext must already be set before either
 * method runs.
 */
package com.dorrivik.hylogistics.activity.identify.driver;

import com.dorrivik.hylogistics.api.RxSubscriber;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

public class IdentifyDriverPresenter extends IdentifyDriverContract.Presenter{


    /**
     * 司机认证
     * @param uid
     * @param relaName
     * @param identifyNum
     * @param driverCardPhoto
     * @param userPhoto
     * @param carCardPhoto
     * @param carCardType
     * @param carNum
     * @param carType
     * @param carLength
     * @param carWeight
     */
    @Override
    public void driverIdentify(String uid, String relaName, String identifyNum, String driverCardPhoto,
                               String userPhoto, String carCardPhoto, String carCardType, String carNum,
                               String carType, String carLength, String carWeight) {



        // All eleven strings go to the model in the order they were received. The view is asked to
        // show a loading message when the subscription starts, and it receives the BaseBeanResult
        // unchanged on success.
        mRxManage.add(mModel.driverIdentify(uid,relaName,identifyNum,driverCardPhoto,userPhoto,carCardPhoto,
                carCardType,carNum,carType,carLength,carWeight)
                .subscribe(new RxSubscriber<BaseBeanResult>(mContext,true) {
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

    /**
     * 获取车辆信息
     */
    @Override
    public void getCarInfo() {
        // Unlike driverIdentify, this request overrides no onStart, so no loading message is
        // requested. The response goes to showCarInfo and a failure message goes to showErrorTip.
        mRxManage.add(mModel.getCarInfo()
                .subscribe(new RxSubscriber<BaseBeanResult>(mContext, false) {
                    @Override
                    protected void _onNext(BaseBeanResult baseBeanResult) {

                        mView.showCarInfo(baseBeanResult);
                    }

                    @Override
                    protected void _onError(String message) {

                        mView.showErrorTip(message);
                    }
                }));
    }
}
