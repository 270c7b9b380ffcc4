/*
 * Retrieves the list of point types that can be used as filters. build() issues a GET on the
 * server host with getRequestMap() and emits GenericResp<Entity>. Each FilterType is Serializable
 * and compares by orderNo, so sorting the list puts it in ascending orderNo order.
 */
package com.pingan.base.module.http.api.user.point;

import android.support.annotation.NonNull;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.GenericResp;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class QueryPointType extends ZNApi<GenericResp<QueryPointType.Entity>> {

    @ApiParam
    public String needGzip = "true";

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/point/queryPointType.do"), getRequestMap());
    }

    public interface Api {
        @GET
        @Headers("Accept-Encoding:gzip")
        Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> pairs);
    }

    public static class Entity {
        /**
         * Declared as ArrayList rather than List, so callers receive the concrete type directly.
         */
        public ArrayList<FilterType> list;
    }

    public static class FilterType implements Serializable, Comparable<FilterType> {
        public String pointType;
        public String pointName;
        public int orderNo;

        @Override
        public int compareTo(@NonNull FilterType o) {
            // Sorts ascending by orderNo. For example, orderNo 2 against 5 gives -3, so the 2
            // comes first. Equal orderNo values give 0, and a stable sort such as Collections.sort
            // keeps them in their existing order.
            return orderNo - o.orderNo;
        }
    }
}
