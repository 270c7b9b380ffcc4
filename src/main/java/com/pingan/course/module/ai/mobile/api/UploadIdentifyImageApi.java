/*
 * Declares a form-encoded POST that sends one ID card photo and parses the reply into Entity.
 * build() joins the server host with the upload path and sends the map returned by getRequestMap()
 * as form fields. The caller subscribes to the returned Flowable to get a GenericResp wrapping the
 * Entity.
 */
package com.pingan.course.module.ai.mobile.api;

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
 * Uploads a photo of the ID card; the server reads the name and number from it.
 */
public class UploadIdentifyImageApi extends ZNApi<GenericResp<UploadIdentifyImageApi.Entity>> {
    /** The photo, base64 JPEG (URL-encoded). */
    @ApiParam
    public String identifyImage;

    /**
     * Stores the string as given; this class does not encode it.
     */
    public UploadIdentifyImageApi(String identifyImage) {
        this.identifyImage = identifyImage;
    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        // Retrofit sends the request only when the Flowable is subscribed, not when build() is
        // called.
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/ai/uploadIdentifyImage.do"), getRequestMap());
    }

    public interface Api {
        @Headers("Accept-Encoding:gzip")
        @POST
        @FormUrlEncoded
        Flowable<GenericResp<Entity>> of(@Url String url, @FieldMap Map<String, String> params);
    }

    /**
     * What was read from the card; identifyImage is the stored photo's path on the server.
     */
    public static class Entity {
        public boolean verifySuccess;
        public String identifyImage;
        public String nationalId;
        public String name;

        public boolean isVerifySuccess() {
            return verifySuccess;
        }

        public String getIdentifyImage() {
            return identifyImage;
        }

        public String getNationalId() {
            return nationalId;
        }

        public String getName() {
            return name;
        }
    }
}
