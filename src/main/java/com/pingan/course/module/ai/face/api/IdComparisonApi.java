/*
 * Request object posted form-encoded to idComparison.do on the server host with its four @ApiParam
 * fields. build returns the answer as a Flowable of GenericResp wrapping Entity, which holds a
 * code and a message.
 */
package com.pingan.course.module.ai.face.api;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.GenericResp;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Compares a face photo with the ID card holder's; the answer code says how it went
 * (23000 match, 23401 wrong ID information, 23405 face not readable or not matching).
 */
public class IdComparisonApi extends ZNApi<GenericResp<IdComparisonApi.Entity>> {
    /**
     * Each field is sent under its own name and, with ApiParam's default required, even when it is
     * null or empty.
     */
    @ApiParam
    public String nationalId;
    @ApiParam
    public String name;
    /** The face, base64 JPEG (URL-encoded). */
    @ApiParam
    public String faceImage;
    /** The ID card photo's path on the server. */
    @ApiParam
    public String identifyImage;

    public IdComparisonApi(String nationalId, String name, String faceImage, String identifyImage) {
        this.nationalId = nationalId;
        this.name = name;
        this.faceImage = faceImage;
        this.identifyImage = identifyImage;
    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        // The URL is passed through @Url, so the interface needs no fixed path, and the map is
        // sent as the @FieldMap form body.
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/ai/idComparison.do"), getRequestMap());
    }

    public interface Api {
        @Headers("Accept-Encoding:gzip")
        @POST
        @FormUrlEncoded
        Flowable<GenericResp<Entity>> of(@Url String url, @FieldMap Map<String, String> params);
    }

    public static class Entity {
        public int code;
        public String message;

        /**
         * Exposes the code so outcomes such as 23000 or 23405 can be checked.
         */
        public int getCode() {
            return code;
        }
    }
}
