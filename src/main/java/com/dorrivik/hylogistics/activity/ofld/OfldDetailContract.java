/*
 * Defines the three roles of the detail screen: a model returning observables for a waybill's
 * detail and for a bid, a view receiving each result, and a presenter whose two calls mirror the
 * model's.
 */
package com.dorrivik.hylogistics.activity.ofld;

import com.dorrivik.base_libs.base.BaseModel;
import com.dorrivik.base_libs.base.BasePresenter;
import com.dorrivik.base_libs.base.BaseView;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

import rx.Observable;

public interface OfldDetailContract {
  interface Model extends BaseModel {
    Observable<BaseBeanResult> getDetail(String waybillId, String uid);

    Observable<BaseBeanResult> bidPrice(String uid, String waybillId, String money);

  }

  interface View extends BaseView {
    void showResult(BaseBeanResult baseBeanResult);

    void showBidResult(BaseBeanResult baseBeanResult);
  }

  abstract class Presenter extends BasePresenter<View, Model> {
    public abstract void getDetail(String waybillId, String uid);

    public abstract void bidPrice(String uid, String waybillId, String money);

  }
}
