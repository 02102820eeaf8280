package com.dorrivik.hylogistics.activity.service.publish;

import com.dorrivik.base_libs.baserx.RxSchedulers;
import com.dorrivik.hylogistics.api.Api;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.bean.BaseRequestBean;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;

/**
 * Fetches the service categories and posts a service, as a plain multipart form or, with photos,
 * with the photo parts in a map.
 */
public class ServicePublishModel implements ServicePublishContract.Model {
    @Override
    public Observable<BaseBeanResult> getCategory() {
        // The request bean carries only the command.
        BaseRequestBean bean = new BaseRequestBean();
        bean.setCmd("getCategory");
        return Api.getInstance().service.getBaseRemote(gson.toJson(bean))
                .compose(RxSchedulers.<BaseBeanResult>io_main());
    }

    @Override
    public Observable<BaseBeanResult> publish(String uid, String categoryId, String serviceName,
                                              String serviceContent, String publishPhone, List<String> paths) {
        // paths must not be null. An empty list uses the publish overload that has no part map.
        if (paths.isEmpty()) {
            return Api.getInstance().service.publish(uid, categoryId, serviceName, serviceContent, publishPhone)
                    .compose(RxSchedulers.<BaseBeanResult>io_main());
        }
        Map<String, RequestBody> map = new HashMap<>();
        // The key carries the part's file name: "img0\"; filename=\"a.jpg" becomes
        // name="img0"; filename="a.jpg" in the part header.
        for (int i = 0; i < paths.size(); i++) {
            // Parts are numbered by list position, so keys stay distinct even when two files share
            // a name.
            File file = new File(paths.get(i));
            map.put("img" + i + "\"; filename=\"" + file.getName(),
                    RequestBody.create(MediaType.parse("image/*"), file));
        }
        return Api.getInstance().service.publish(uid, categoryId, serviceName, serviceContent, publishPhone, map)
                .compose(RxSchedulers.<BaseBeanResult>io_main());
    }
}
