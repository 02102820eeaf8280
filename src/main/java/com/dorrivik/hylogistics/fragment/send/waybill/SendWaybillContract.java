/*
 * Declares the send form's view, presenter and model: each of the four option lookups and the send
 * has a presenter method, a model method returning an Observable of BaseBeanResult, and a view
 * method that takes that reply.
 */
package com.dorrivik.hylogistics.fragment.send.waybill;

import com.dorrivik.base_libs.base.BaseModel;
import com.dorrivik.base_libs.base.BasePresenter;
import com.dorrivik.base_libs.base.BaseView;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

import rx.Observable;

/**
 * Contract for the send form: the four option lookups (car, goods type, loading time, other
 * info) and sending the waybill.
 */
public interface SendWaybillContract {

    interface Model extends BaseModel {
        /**
         * The four lookups take no arguments, so the request carries no user id.
         */
        Observable<BaseBeanResult> getCarInfo();

        Observable<BaseBeanResult> getGoodsType();

        Observable<BaseBeanResult> getTime();

        Observable<BaseBeanResult> getOtherInfo();

        /**
         * flag "1" also keeps the waybill as a common waybill.
         */
        Observable<BaseBeanResult> sendWayBill(String uid, String startPos, String endPos, String startDetailPos, String endDetailPos, String carInfoId, String carLength, String carType, String otherId, String goodsTypeId, String goodsWeight, String goodsbulk, String goodsFee, String loadingTime, String loadingId, String userPhone, String flag);
    }

    interface View extends BaseView {
        /**
         * Each view method gets the whole reply, result and resultNote included, not only the
         * list.
         */
        void showCarResult(BaseBeanResult baseBeanResult);

        void showGoodsResult(BaseBeanResult baseBeanResult);

        void showTimeResult(BaseBeanResult baseBeanResult);

        void showOtherInfo(BaseBeanResult baseBeanResult);

        void sendResult(BaseBeanResult baseBeanResult);
    }

    /**
     * Typed on the View and Model declared here, so BasePresenter's view and model are of these
     * types.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getCarInfo();

        public abstract void getGoodsType();

        public abstract void getTime();

        public abstract void getOtherInfo();

        /**
         * Same parameters in the same order as Model.sendWayBill, all Strings, matching the
         * request fields of BaseRequestBean.
         */
        public abstract void sendWayBill(String uid, String startPos, String endPos, String startDetailPos, String endDetailPos, String carInfoId, String carLength, String carType, String otherId, String goodsTypeId, String goodsWeight, String goodsbulk, String goodsFee, String loadingTime, String loadingId, String userPhone, String flag);
    }
}
