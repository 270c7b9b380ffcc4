/*
 * Sends a favourite or unfavourite request for one question as a GET. The constructor fills the
 * question id and the flag, and build() sends whatever getRequestMap() collects as query
 * parameters through the Retrofit Api.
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
 * 收藏问题
 */
public class CollectQuestion extends ZNApi<ZNResp> {

    @ApiParam
    public boolean isFavorite;
    @ApiParam
    public String questionId;

    /**
     * The id comes first and the flag second, the reverse of the field order.
     */
    public CollectQuestion(String id, boolean isFavorite) {
        this.isFavorite = isFavorite;
        this.questionId = id;
    }

    @Override
    public Flowable<ZNResp> build() {
        // Nothing is sent until the returned Flowable is subscribed.
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/intellitrain/favorite/question/collect.do"), getRequestMap());
    }

    public interface Api {
        @Headers("Accept-Encoding:gzip")
        @GET
        Flowable<ZNResp> of(@Url String url, @QueryMap Map<String, String> args);
    }
}
