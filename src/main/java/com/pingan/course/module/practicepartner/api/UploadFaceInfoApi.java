/*
 * Sends a face image to the server. The constructor wraps the reference id, source id and image
 * text in a request entity, and build posts it as the body, with getRequestMap() as query
 * parameters. The Entity reply type declares no fields.
 */
package com.pingan.course.module.practicepartner.api;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.model.GenericResp;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 *
 * 上传人脸信息
 */
public class UploadFaceInfoApi extends ZNApi<GenericResp<UploadFaceInfoApi.Entity>> {
    public RequestEntity faceReq;

    private static class RequestEntity {
        public String systemType;
        public String sourceId;
        public String refeneceId;
        public String imgBase64;

        public RequestEntity(String refeneceId, String sourceId, String imgBase64) {
            // systemType is fixed to "itrain_web" for every request. Only the other three fields
            // come from the caller, in the same order as the outer constructor.
            systemType = "itrain_web";
            this.refeneceId = refeneceId;
            this.sourceId = sourceId;
            this.imgBase64 = imgBase64;
        }
    }

    public UploadFaceInfoApi(String refeneceId, String sourceId, String imgBase64) {
        faceReq = new RequestEntity(refeneceId, sourceId, imgBase64);
    }


    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/aiFaceInfo/uploadFaceInfo.do"), getRequestMap(), faceReq);
    }


    public interface Api {
        @Headers("Accept-Encoding:gzip")
        @POST
        Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> params, @Body RequestEntity faceReq);

    }

    public static class Entity {

    }
}
