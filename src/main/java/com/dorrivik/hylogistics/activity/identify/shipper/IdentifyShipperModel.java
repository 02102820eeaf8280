package com.dorrivik.hylogistics.activity.identify.shipper;

import com.dorrivik.base_libs.baserx.RxSchedulers;
import com.dorrivik.hylogistics.api.Api;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;
import rx.functions.Func1;

/**
 * Sends the shipper verification as a multipart form with the ID card and portrait photos as
 * file parts.
 */
public class IdentifyShipperModel implements IdentifyShipperContract.Model {
    @Override
    public Observable<BaseBeanResult> shipperIdentify(String uid, String relaName, String identifyNum,
                                                      String userPhoto, String identifyPhoto) {
        // After the three text fields come the ID card photo and then the portrait, in the order
        // getPostRemote takes them.
        return Api.getInstance().service.getPostRemote("shipperIdentify", uid, relaName, identifyNum,
                photoPart("identifyPhoto", identifyPhoto), photoPart("userPhoto", userPhoto))
                .map(new Func1<BaseBeanResult, BaseBeanResult>() {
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
        // The file is read only when the request is written, so a missing path fails the upload
        // rather than this call.
        File file = new File(path);
        return MultipartBody.Part.createFormData(name, file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
    }
}
