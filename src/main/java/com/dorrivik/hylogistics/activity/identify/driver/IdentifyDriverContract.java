/*
 * Declares the driver verification flow as presenter, model and view. The presenter takes the form
 * fields plus three local photo paths and hands them to the model. The model returns an Observable
 * whose reply reaches the view through showIdentifyResult. getCarInfo follows the same route and
 * ends in showCarInfo.
 */
package com.dorrivik.hylogistics.activity.identify.driver;

import com.dorrivik.base_libs.base.BaseModel;
import com.dorrivik.base_libs.base.BasePresenter;
import com.dorrivik.base_libs.base.BaseView;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

import rx.Observable;

/**
 * 类 名    ：IdentifyDriverContract
 * 交易摘叙：司机实名认证
 */
public interface IdentifyDriverContract {
    /**
     * Presenter side of driver verification; implemented by IdentifyDriverPresenter.
     */
    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * 司机认证; the three photos are local file paths.
         */
        public abstract void driverIdentify(String uid, String relaName, String identifyNum, String driverCardPhoto,
                                            String userPhoto, String carCardPhoto, String carCardType, String carNum,
                                            String carType, String carLength, String carWeight);

        /**
         * 获取车辆信息
         */
        public abstract void getCarInfo();
    }

    interface Model extends BaseModel {
        /**
         * Same parameters in the same order as the presenter's driverIdentify; the reply comes
         * back as a single BaseBeanResult.
         */
        Observable<BaseBeanResult> driverIdentify(String uid, String relaName, String identifyNum, String driverCardPhoto,
                                                  String userPhoto, String carCardPhoto, String carCardType, String carNum,
                                                  String carType, String carLength, String carWeight);

        /**
         * Takes no user id, so the car options are requested without any user data.
         */
        Observable<BaseBeanResult> getCarInfo();
    }

    interface View extends BaseView {
        /**
         * 司机认证结果返回
         */
        void showIdentifyResult(BaseBeanResult baseBeanResult);

        /**
         * Car types and lengths for the pickers.
         */
        void showCarInfo(BaseBeanResult baseBeanResult);
    }
}
