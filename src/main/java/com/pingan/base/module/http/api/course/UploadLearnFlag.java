/*
 * Sends a learn flag for one courseware id with a gzip-accepting GET to the learn-flag endpoint,
 * with getRequestMap() as query parameters. The reply is read as a plain ZNResp with no typed
 * Entity.
 */
package com.pingan.base.module.http.api.course;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.ZNResp;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class UploadLearnFlag extends ZNApi<ZNResp> {
    @ApiParam
    public String courseWareId;

    /**
     * The only place courseWareId is set; build() sends the value given here with no check.
     */
    public UploadLearnFlag(String courseWareId) {

        this.courseWareId = courseWareId;
    }

    @Override
    public Flowable<ZNResp> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST,
                "/learn/app/clientapi/course/uploadLearnFlag.do"),
                getRequestMap());
    }

    public interface Api {
        @Headers("Accept-Encoding:gzip")
        @GET
        Flowable<ZNResp> of(@Url String url, @QueryMap Map<String, String> paramsRequest);
    }
}
