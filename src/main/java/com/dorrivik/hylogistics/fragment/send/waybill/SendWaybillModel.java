/*
 * Builds the server requests for the send-waybill screen and returns each as an observable for the
 * presenter to subscribe to. Every method fills a new BaseRequestBean with a command name and
 * serializes it to JSON with gson. It then sends that string through the single getBaseRemote
 * endpoint of the shared Api instance, so the command string alone picks the server action. Each
 * result passes through unchanged and is composed with the RxSchedulers io_main transformer. No
 * state is kept between calls, and the methods may be called in any order.
 */
package com.dorrivik.hylogistics.fragment.send.waybill;

import com.dorrivik.base_libs.baserx.RxSchedulers;
import com.dorrivik.hylogistics.api.Api;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.bean.BaseRequestBean;

import rx.Observable;
import rx.functions.Func1;

public class SendWaybillModel implements SendWaybillContract.Model {
    @Override
    public Observable<BaseBeanResult> getCarInfo() {
        BaseRequestBean requestBean = new BaseRequestBean();
        // The lookup methods set only the command, so the request body carries no user or filter
        // fields.
        requestBean.setCmd("getCarInfo");
        String jsonStr = gson.toJson(requestBean);
        // The request is serialized before the observable is built, so the JSON reflects the bean
        // as it was when getCarInfo was called, not when it is subscribed.
        return Api.getInstance().service.getBaseRemote(jsonStr).map(new Func1<BaseBeanResult, BaseBeanResult>() {
            @Override
            public BaseBeanResult call(BaseBeanResult baseBeanResult) {
                return baseBeanResult;
            }
        }).compose(RxSchedulers.<BaseBeanResult>io_main());
    }

    @Override
    public Observable<BaseBeanResult> getGoodsType() {
        BaseRequestBean requestBean = new BaseRequestBean();
        requestBean.setCmd("getGoodsType");
        String jsonStr = gson.toJson(requestBean);
        return Api.getInstance().service.getBaseRemote(jsonStr).map(new Func1<BaseBeanResult, BaseBeanResult>() {
            @Override
            public BaseBeanResult call(BaseBeanResult baseBeanResult) {
                return baseBeanResult;
            }
        }).compose(RxSchedulers.<BaseBeanResult>io_main());
    }

    @Override
    public Observable<BaseBeanResult> getTime() {
        BaseRequestBean requestBean = new BaseRequestBean();
        // The command sent is getTimeList, not the method name, so a rename on either side must
        // keep this string in step with the server.
        requestBean.setCmd("getTimeList");
        String jsonStr = gson.toJson(requestBean);
        return Api.getInstance().service.getBaseRemote(jsonStr).map(new Func1<BaseBeanResult, BaseBeanResult>() {
            @Override
            public BaseBeanResult call(BaseBeanResult baseBeanResult) {
                return baseBeanResult;
            }
        }).compose(RxSchedulers.<BaseBeanResult>io_main());
    }

    @Override
    public Observable<BaseBeanResult> getOtherInfo() {
        BaseRequestBean requestBean = new BaseRequestBean();
        // As with the time list, the command name getOtherInfoList differs from the method name
        // getOtherInfo.
        requestBean.setCmd("getOtherInfoList");
        String jsonStr = gson.toJson(requestBean);
        return Api.getInstance().service.getBaseRemote(jsonStr).map(new Func1<BaseBeanResult, BaseBeanResult>() {
            @Override
            public BaseBeanResult call(BaseBeanResult baseBeanResult) {
                return baseBeanResult;
            }
        }).compose(RxSchedulers.<BaseBeanResult>io_main());
    }

    @Override
    public Observable<BaseBeanResult> sendWayBill(String uid, String startPos, String endPos, String startDetailPos, String endDetailPos, String carInfoId, String carLength, String carType, String otherId, String goodsTypeId, String goodsWeight, String goodsbulk, String goodsFee, String loadingTime, String loadingId, String userPhone, String flag) {
        BaseRequestBean requestBean = new BaseRequestBean();
        requestBean.setCmd("sendWaybill");
        requestBean.setUid(uid);
        requestBean.setStartPos(startPos);
        requestBean.setEndPos(endPos);
        requestBean.setStartDetailPos(startDetailPos);
        requestBean.setEndDetailPos(endDetailPos);
        requestBean.setCarInfoId(carInfoId);
        requestBean.setCarLength(carLength);
        requestBean.setCarType(carType);
        requestBean.setOtherId(otherId);
        requestBean.setGoodsTypeId(goodsTypeId);
        requestBean.setGoodsWeight(goodsWeight);
        requestBean.setGoodsbulk(goodsbulk);
        requestBean.setGoodsFee(goodsFee);
        requestBean.setLoadingTime(loadingTime);
        requestBean.setLoadingId(loadingId);
        requestBean.setUserPhone(userPhone);
        requestBean.setFlag(flag);
        String jsonStr = gson.toJson(requestBean);
        // The same endpoint and transformer as the lookups are used, so only the command and the
        // filled fields tell the server this is a waybill submission.
        return Api.getInstance().service.getBaseRemote(jsonStr).map(new Func1<BaseBeanResult, BaseBeanResult>() {
            @Override
            public BaseBeanResult call(BaseBeanResult baseBeanResult) {
                return baseBeanResult;
            }
        }).compose(RxSchedulers.<BaseBeanResult>io_main());
    }
}
