/*
 * Runs the two detail-screen requests from the model and forwards their outcome to the view. Each
 * subscription is added to mRxManage and shows a loading message on start. On success it stops
 * loading and hands the result to showResult or showBidResult; on error it passes the message to
 * showErrorTip.
 */
package com.dorrivik.hylogistics.activity.ofld;

import com.dorrivik.hylogistics.api.RxSubscriber;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

public class OfldDetailPresenter extends OfldDetailContract.Presenter {

  @Override
  public void getDetail(String waybillId, String uid) {
    mRxManage.add(mModel.getDetail(waybillId, uid)
            .subscribe(new RxSubscriber<BaseBeanResult>(mContext, false) {
              @Override
              public void onStart() {
                super.onStart();
                mView.showLoading("请稍后");
              }

              @Override
              protected void _onNext(BaseBeanResult baseBeanResult) {
                mView.stopLoading();
                mView.showResult(baseBeanResult);
              }

              @Override
              protected void _onError(String message) {
                mView.showErrorTip(message);
              }
            }));
  }

  /**
   * Parameters come in user, waybill, money order, unlike getDetail's waybill, user order, and are
   * passed to the model in that same order.
   */
  @Override
  public void bidPrice(String uid, String waybillId, String money) {
    mRxManage.add(mModel.bidPrice(uid, waybillId, money)
            .subscribe(new RxSubscriber<BaseBeanResult>(mContext, false) {
              @Override
              public void onStart() {
                super.onStart();
                mView.showLoading("请稍后");
              }

              @Override
              protected void _onNext(BaseBeanResult baseBeanResult) {
                mView.stopLoading();
                mView.showBidResult(baseBeanResult);
              }

              @Override
              protected void _onError(String message) {
                mView.showErrorTip(message);
              }
            }));
  }
}
