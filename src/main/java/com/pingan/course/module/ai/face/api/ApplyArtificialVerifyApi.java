/*
 * Request object whose four @ApiParam fields are the parameters of applyArtificialVerify.do; build
 * posts them form-encoded to the server host and delivers the answer as a Flowable of GenericResp
 * wrapping Entity.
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
 * Asks for a manual check of the face against the ID card when the automatic one failed.
 */
public class ApplyArtificialVerifyApi extends ZNApi<GenericResp<ApplyArtificialVerifyApi.Entity>> {
    /** The face, base64 JPEG (URL-encoded). */
    @ApiParam
    public String faceImage;
    /**
     * With ApiParam's default required, each field goes out under its own name even when it is
     * null or empty.
     */
    @ApiParam
    public String name;
    @ApiParam
    public String nationalId;
    @ApiParam
    public String identifyImage;

    public ApplyArtificialVerifyApi(String faceImage, String name, String nationalId, String identifyImage) {
        this.faceImage = faceImage;
        this.name = name;
        this.nationalId = nationalId;
        this.identifyImage = identifyImage;
    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/ai/applyArtificialVerify.do"), getRequestMap());
    }

    public interface Api {
        /**
         * The gzip header asks the server for a compressed answer body.
         */
        @Headers("Accept-Encoding:gzip")
        @POST
        @FormUrlEncoded
        Flowable<GenericResp<Entity>> of(@Url String url, @FieldMap Map<String, String> params);
    }

    public static class Entity {
        public String applyId;
    }
}
