/*
 * Turns driver verification input into network calls. driverIdentify calls the multipart post
 * endpoint with the command name first, then the text fields, then the three photos as file parts.
 * getCarInfo serializes a request that sets only its command and sends it to the JSON endpoint.
 * Both compose their Observable with RxSchedulers.io_main before returning it.
 */
package com.dorrivik.hylogistics.activity.identify.driver;

import com.dorrivik.base_libs.baserx.RxSchedulers;
import com.dorrivik.hylogistics.api.Api;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.bean.BaseRequestBean;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;
import rx.functions.Func1;

/**
 * Sends the driver verification as a multipart form with the three photos as file parts, and
 * fetches the car options through the JSON endpoint.
 */
public class IdentifyDriverModel implements IdentifyDriverContract.Model {
    @Override
    public Observable<BaseBeanResult> driverIdentify(String uid, String relaName, String identifyNum, String driverCardPhoto,
                                                     String userPhoto, String carCardPhoto, String carCardType, String carNum,
                                                     String carType, String carLength, String carWeight) {
        // The order must match the service method: text fields first, then the parts as
        // driverCardPhoto, carCardPhoto, userPhoto, which differs from this method's own parameter
        // order.
        return Api.getInstance().service.getPostRemote("driverIdentify", uid, relaName, identifyNum, carCardType,
                carNum, carType, carLength, carWeight, photoPart("driverCardPhoto", driverCardPhoto),
                photoPart("carCardPhoto", carCardPhoto), photoPart("userPhoto", userPhoto))
                .map(new Func1<BaseBeanResult, BaseBeanResult>() {
                    @Override
                    public BaseBeanResult call(BaseBeanResult baseBeanResult) {
                        return baseBeanResult;
                    }
                }).compose(RxSchedulers.<BaseBeanResult>io_main());
    }

    @Override
    public Observable<BaseBeanResult> getCarInfo() {
        BaseRequestBean requestBean = new BaseRequestBean();
        requestBean.setCmd("getCarInfo");
        // gson is not declared in this class, so it is inherited from BaseModel.
        String jsonStr = gson.toJson(requestBean);
        return Api.getInstance().service.getBaseRemote(jsonStr).map(new Func1<BaseBeanResult, BaseBeanResult>() {
            @Override
            public BaseBeanResult call(BaseBeanResult baseBeanResult) {
                return baseBeanResult;
            }
        }).compose(RxSchedulers.<BaseBeanResult>io_main());
    }

    /**
     * The image file at path as a form part named name.
     */
    private MultipartBody.Part photoPart(String name, String path) {
        // OkHttp reads the file only when the request body is written, so a path that no longer
        // exists fails when the request is sent, not here.
        File file = new File(path);
        return MultipartBody.Part.createFormData(name, file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
    }
}
