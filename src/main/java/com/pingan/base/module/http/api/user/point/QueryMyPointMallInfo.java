/*
 * Loads the user's point-mall summary: usable points, a paid-service flag, and a banner image with
 * its link. It needs no caller input; build() sends a GET on the server host with getRequestMap()
 * as the query and emits GenericResp<Entity>.
 */
package com.pingan.base.module.http.api.user.point;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.GenericResp;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class QueryMyPointMallInfo extends ZNApi<GenericResp<QueryMyPointMallInfo.Entity>> {

    @ApiParam
    public String needGzip = "true";

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/pointmall/queryMyPointMallInfo.do"), getRequestMap());
    }

    public interface Api {
        @GET
        @Headers("Accept-Encoding:gzip")
        Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> pairs);
    }

    public static class Entity {

        /**
         * Arrives as a string, so callers must parse it before doing arithmetic.
         */
        public String usablePoint;
        /**
         * Kept as an int; nothing in this class gives meaning to its values.
         */
        public int hasPaidServe;
        public String bannerLinkUrl;
        public String bannerUrl;
    }
}
