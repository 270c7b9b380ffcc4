/*
 * Requests a page of recommended column elements with a GET whose query parameters are the page
 * number and page size. build() points the Retrofit interface at the guessYouLikeByAi endpoint on
 * the server host and returns a Flowable that yields the list held in Entity.
 */
package com.pingan.base.module.http.api.home;

import com.pingan.base.module.http.model.ColumnElement;
import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.GenericResp;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * ai猜你喜欢
 */
public class GuessYouLikeByAi extends ZNApi<GenericResp<GuessYouLikeByAi.Entity>> {

    @ApiParam
    public String pageNo;

    @ApiParam
    public String pageSize;

    /**
     * Concatenating an int with "" gives its decimal text, so 1 and 10 become "1" and "10", the
     * same as String.valueOf.
     */
    public GuessYouLikeByAi(int pageNo, int pageSize) {
        this.pageNo = pageNo + "";
        this.pageSize = pageSize + "";
    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST,
                "/learn/app/clientapi/home/guessYouLikeByAi.do"), getRequestMap());
    }

    public interface Api {

        @GET
        @Headers("Accept-Encoding:gzip")
        Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> requestMap);
    }

    public static class Entity {
        public List<ColumnElement> list;
    }
}
