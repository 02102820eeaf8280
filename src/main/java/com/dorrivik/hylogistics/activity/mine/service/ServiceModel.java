package com.dorrivik.hylogistics.activity.mine.service;

import com.dorrivik.base_libs.baserx.RxSchedulers;
import com.dorrivik.hylogistics.api.Api;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;

/**
 * Posts the feedback form; with photos each one goes as a file part named "img" + index.
 */
public class ServiceModel implements ServiceContract.Model {
    @Override
    public Observable<BaseBeanResult> feedback(String uid, String title, String content, List<String> photos) {
        // With no photos the overload without a part map is used.
        if (photos.isEmpty()) {
            return Api.getInstance().service.feedback(uid, title, content)
                    .compose(RxSchedulers.<BaseBeanResult>io_main());
        }
        Map<String, RequestBody> map = new HashMap<>();
        // The index keeps keys distinct even for equal file names; three photos give keys starting
        // img0, img1 and img2.
        for (int i = 0; i < photos.size(); i++) {
            File file = new File(photos.get(i));
            // The key carries the file name into the part's Content-Disposition header.
            map.put("img" + i + "\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        // uid, title and content go the same way as in the request without photos; only the part
        // map is added.
        return Api.getInstance().service.feedback(uid, title, content, map)
                .compose(RxSchedulers.<BaseBeanResult>io_main());
    }
}
