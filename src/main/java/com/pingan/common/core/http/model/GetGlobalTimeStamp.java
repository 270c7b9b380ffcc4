/*
 * Defines a GET request for the server's global timestamp. build() creates a Retrofit service from
 * the nested Api interface and calls it with a URL resolved for the server host and with the
 * request map. It returns a Flowable whose response wraps Entity.
 */
package com.pingan.common.core.http.model;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class GetGlobalTimeStamp extends ZNApi<GenericResp<GetGlobalTimeStamp.Entity>> {

    @Override
    public Flowable<GenericResp<GetGlobalTimeStamp.Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/getGlobalTimestamp.do"), getRequestMap());
    }

    public static class Entity {
        /**
         * The timestamp is kept as the raw string from the response.
         */
        public String timestamp;
    }

    public interface Api {
        @GET
        Flowable<GenericResp<GetGlobalTimeStamp.Entity>> of(@Url String url, @QueryMap Map<String, String> params);
    }
}
