/*
 * Posts one learning-time record for an info item as a form-encoded body. The constructor stores
 * the item id and the start, end and duration values unchanged, and build sends them through the
 * Retrofit Api to the server-host URL. The reply is parsed into an empty placeholder Entity, so
 * only the response wrapper carries a result.
 */
package com.pingan.base.module.http.api.news;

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

public class InfoLearnTimeApi extends ZNApi<GenericResp<InfoLearnTimeApi.Entity>> {

    private static final String URL = "/learn/app/clientapi/home/info/infoLearnTime.do";

    public interface Api {
        @Headers("Accept-Encoding:gzip")
        @FormUrlEncoded
        @POST
        Flowable<GenericResp<Entity>> of(@Url String url, @FieldMap Map<String, String> map);
    }

    @ApiParam
    public String infoId;
    @ApiParam
    public long startTime;
    @ApiParam
    public long endTime;
    @ApiParam
    public long duration;

    public static class Entity {
        // 占位不使用了
    }

    /**
     * Nothing here ties the three numbers together: duration is sent as given even if it differs
     * from endTime minus startTime.
     */
    public InfoLearnTimeApi(String infoId, long startTime, long endTime, long duration) {
        this.infoId = infoId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(
            getUrl(HttpCore.HostType.SERVER_HOST, URL),
            getRequestMap());
    }
}
