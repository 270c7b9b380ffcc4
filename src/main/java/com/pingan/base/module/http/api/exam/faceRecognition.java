/*
 * Sends a face image for an exam attempt to the server as a form-encoded POST, and returns the
 * reply as a Flowable of GenericResp wrapping Entity. The constructor fills the three parameter
 * fields. build() joins the server host with the faceRecognition endpoint path and hands
 * getRequestMap() to the Retrofit interface as form fields.
 */
package com.pingan.base.module.http.api.exam;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.common.core.http.model.ZNResp;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 刷脸
 */
public class faceRecognition extends ZNApi<GenericResp<faceRecognition.Entity>> {

    @ApiParam
    public String attemptId;
    @ApiParam
    public String examId;
    @ApiParam
    public String faceImage;

    /**
     * The parameters come in the order examId, attemptId, faceImage, which differs from the field
     * order, so callers must not swap the two ids.
     */
    public faceRecognition(String examId, String attemptId, String faceImage) {
        this.attemptId = attemptId;
        this.examId = examId;
        this.faceImage = faceImage;
    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        // With Retrofit's RxJava adapter, nothing is sent until the returned Flowable is
        // subscribed.
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/exam/faceRecognition.do"), getRequestMap());
    }

    public interface Api {
        @FormUrlEncoded
        @Headers("Accept-Encoding:gzip")
        @POST
        Flowable<GenericResp<Entity>> of(@Url String url, @FieldMap Map<String, String> requestMap);
    }

    /**
     * 实体数据
     */
    public static class Entity extends ZNResp {
        public int isPass;
    }
}
