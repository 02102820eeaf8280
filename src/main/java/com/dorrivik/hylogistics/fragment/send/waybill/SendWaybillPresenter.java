/*
 * Connects the send-waybill model to its view. Each method subscribes to the matching model
 * observable and hands a successful result to one view callback, or the error message to
 * showErrorTip. Every subscription is added to mRxManage, and mModel, mView and mContext must be
 * set before any method runs. Only sendWayBill shows and stops a loading indicator; the four
 * lookups run silently.
 */
package com.dorrivik.hylogistics.fragment.send.waybill;

import com.dorrivik.hylogistics.api.RxSubscriber;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

public class SendWaybillPresenter extends SendWaybillContract.Presenter {

    @Override
    public void getCarInfo() {
        // The result is forwarded raw, so the view's showCarResult has to check the result code
        // itself.
        mRxManage.add(mModel.getCarInfo().subscribe(new RxSubscriber<BaseBeanResult>(mContext,false) {
            @Override
            protected void _onNext(BaseBeanResult baseBeanResult) {
                mView.showCarResult(baseBeanResult);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void getGoodsType() {
        mRxManage.add(mModel.getGoodsType().subscribe(new RxSubscriber<BaseBeanResult>(mContext,false) {
            @Override
            protected void _onNext(BaseBeanResult baseBeanResult) {
                mView.showGoodsResult(baseBeanResult);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void getTime() {
        mRxManage.add(mModel.getTime().subscribe(new RxSubscriber<BaseBeanResult>(mContext,false) {
            @Override
            protected void _onNext(BaseBeanResult baseBeanResult) {
                mView.showTimeResult(baseBeanResult);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void getOtherInfo() {
        mRxManage.add(mModel.getOtherInfo().subscribe(new RxSubscriber<BaseBeanResult>(mContext,false) {
            @Override
            protected void _onNext(BaseBeanResult baseBeanResult) {
                mView.showOtherInfo(baseBeanResult);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void sendWayBill(String uid, String startPos, String endPos, String startDetailPos, String endDetailPos, String carInfoId, String carLength, String carType, String otherId, String goodsTypeId, String goodsWeight, String goodsbulk, String goodsFee, String loadingTime, String loadingId, String userPhone, String flag) {
        // The arguments are forwarded in the model's parameter order; since all are strings,
        // swapping two would still compile and send wrong fields.
        mRxManage.add(mModel.sendWayBill(uid, startPos, endPos, startDetailPos, endDetailPos, carInfoId, carLength, carType, otherId, goodsTypeId, goodsWeight, goodsbulk, goodsFee, loadingTime, loadingId, userPhone, flag).subscribe(new RxSubscriber<BaseBeanResult>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("请稍后");
            }

            @Override
            protected void _onNext(BaseBeanResult baseBeanResult) {
                // Loading is stopped before the result is handed on, whatever result code the
                // server returned.
                mView.stopLoading();
                mView.sendResult(baseBeanResult);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
