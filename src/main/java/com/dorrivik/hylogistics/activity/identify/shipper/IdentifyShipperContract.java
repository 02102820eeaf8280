package com.dorrivik.hylogistics.activity.identify.shipper;

import com.dorrivik.base_libs.base.BaseModel;
import com.dorrivik.base_libs.base.BasePresenter;
import com.dorrivik.base_libs.base.BaseView;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

import rx.Observable;

/**
 * 类 名    ：IdentifyShipperContract
 * 交易摘叙：货主实名认证
 */
public interface IdentifyShipperContract {
    /**
     * Presenter side of shipper verification; implemented by IdentifyShipperPresenter.
     */
    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * 货主实名认证
         * @param uid
         * @param relaName
         * @param identifyNum
         * @param userPhoto
         * @param identifyPhoto
         */
        public abstract void shipperIdentify(String uid, String relaName, String identifyNum,
                                             String userPhoto,String identifyPhoto);


    }

    /**
     * Model side; returns the request as an Observable so the presenter can subscribe and track
     * it.
     */
    interface Model extends BaseModel {
        /**
         * 货主实名认证
         * @param uid
         * @param relaName
         * @param identifyNum
         * @param userPhoto
         * @param identifyPhoto
         * @return
         */
        Observable<BaseBeanResult> shipperIdentify(String uid, String relaName, String identifyNum,
                                                   String userPhoto,String identifyPhoto);
    }

    /**
     * Views get the raw result and decide what counts as success; IdentifyShipperActivity treats
     * result "0" that way.
     */
    interface View extends BaseView {
        /**
         * 货主实名认证结果返回
         * @param baseBeanResult
         */
        void showIdentifyResult(BaseBeanResult baseBeanResult);


    }


}
