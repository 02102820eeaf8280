/*
 * Declares the Retrofit endpoints, whose paths are relative to the server base address, and each
 * call returns an RxJava Observable that emits the parsed reply once it is subscribed. The two GET
 * calls pass a whole request as a single json query string. The POST calls send multipart forms
 * for driver and shipper identity checks, service publishing and feedback. Publish and feedback
 * each have two overloads that differ only by an extra part map, and callers use the map version
 * when they send extra parts.
 */
package com.dorrivik.hylogistics.api;

import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.bean.StartBean;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {
    /**
     * Sends the request as the json query parameter and decodes the reply as a generic result; the
     * declared headers are added to every call.
     */
    @GET("service")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<BaseBeanResult> getBaseRemote(@Query("json")String json);

    /**
     * Uses the same path and query as the call above and differs only in reply type, so the caller
     * chooses how the reply is decoded by choosing which method to invoke.
     */
    @GET("service")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<StartBean> getStartRemote(@Query("json")String json);

    /**
     * Driver identity upload with nine text parts followed by three file parts; each file part
     * carries its own part name inside the MultipartBody.Part.
     */
    @Multipart
    @POST("driverIdentify")
    Observable<BaseBeanResult> getPostRemote(
            @Part("cmd") String cmd,
            @Part("uid") String uid,
            @Part("relaName") String relaName,
            @Part("identifyNum") String identifyNum,
            @Part("carCardType") String carCardType,
            @Part("carNum") String carNum,
            @Part("carType") String carType,
            @Part("carLength") String carLength,
            @Part("carWeight") String carWeight,
            @Part MultipartBody.Part driverCardPhoto,
            @Part MultipartBody.Part carCardPhoto,@Part MultipartBody.Part userPhoto
    );
    /**
     * Overloads the driver call with a shorter argument list, so Java picks the shipper endpoint
     * from the count and types of the arguments.
     */
    @Multipart
    @POST("shipperIdentify")
    Observable<BaseBeanResult> getPostRemote(
            @Part("cmd") String cmd,
            @Part("uid") String uid,
            @Part("relaName") String relaName,
            @Part("identifyNum") String identifyNum,
            @Part MultipartBody.Part identifyPhoto,
            @Part MultipartBody.Part userPhoto
    );

    @Multipart
    @POST("publishService")
    Observable<BaseBeanResult> publish(
            @Part("uid") String uid,
            @Part("categoryId") String categoryId,
            @Part("serviceName") String serviceName,
            @Part("serviceContent") String serviceContent,
            @Part("publishPhone") String publishPhone
    );
    /**
     * Posts to the same path as the plain form; each map entry is added as a further part keyed by
     * its map key.
     */
    @Multipart
    @POST("publishService")
    Observable<BaseBeanResult> publish(
            @Part("uid") String uid,
            @Part("categoryId") String categoryId,
            @Part("serviceName") String serviceName,
            @Part("serviceContent") String serviceContent,
            @Part("publishPhone") String publishPhone,
            @PartMap Map<String, RequestBody> map
            );

    @Multipart
    @POST("feedback")
    Observable<BaseBeanResult> feedback(
            @Part("uid") String uid,
            @Part("feedbackTitle") String feedbackTitle,
            @Part("feedbackContent") String feedbackContent
    );
    /**
     * Mirrors the publish pair: three text parts, plus any extra parts from the map.
     */
    @Multipart
    @POST("feedback")
    Observable<BaseBeanResult> feedback(
            @Part("uid") String uid,
            @Part("feedbackTitle") String feedbackTitle,
            @Part("feedbackContent") String feedbackContent,
            @PartMap Map<String, RequestBody> map
    );
}
