/*
 * Sends a like or an unlike for one practice record as a GET request. The record id and the
 * boolean flag from the constructor go out through getRequestMap().
 */
package com.pingan.base.module.http.api.practicepartner;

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

/**
 * Yields a plain ZNResp, so callers get no typed payload back.
 */
public class PracticeLikeApi extends ZNApi<ZNResp> {
    @ApiParam
    public boolean like;
    @ApiParam
    public String quesBankRecordId;//练习列表id

    /**
     * The id comes first and the flag second, the opposite order of the fields.
     */
    public PracticeLikeApi(String quesBankRecordId, boolean like) {
        this.like = like;
        this.quesBankRecordId = quesBankRecordId;
    }

    @Override
    public Flowable<ZNResp> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/intellitrain/rank/likeQuesBankRecord.do"), getRequestMap());
    }

    public interface Api {
        @Headers("Accept-Encoding:gzip")
        @GET
        Flowable<ZNResp> of(@Url String url, @QueryMap Map<String, String> args);
    }
}
