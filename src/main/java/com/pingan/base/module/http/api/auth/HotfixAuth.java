/*
 * Fetches a single integer flag from the server's Android update endpoint with a gzip-accepting
 * GET, sends getRequestMap() as query parameters and returns the body wrapped in GenericResp.
 */
package com.pingan.base.module.http.api.auth;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.model.GenericResp;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class HotfixAuth extends ZNApi<GenericResp<HotfixAuth.Entity>> {
    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/home/getAndroidUpdateFlag.do"), getRequestMap());
    }

    public interface Api {
        @Headers("Accept-Encoding:gzip")
        @GET
        Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> paramsRequest);
    }

    public static class Entity {
        public int flag = 0;
    }
}
