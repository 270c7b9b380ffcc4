/*
 * Asks the server host, by a GET with no fields of its own, whether API downgrade is in effect.
 * The reply's Entity carries a control code, a status flag and a start and end time, and exposes
 * the flag through isDowngrade().
 */
package com.pingan.base.module.http.api.startup;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.model.GenericResp;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 接口降级查询
 */
public class ApiInterceptGetStatus extends ZNApi<GenericResp<ApiInterceptGetStatus.Entity>> {

    public ApiInterceptGetStatus() {
    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/extend/apiintercept/getStatus.do"), getRequestMap());
    }


    public interface Api {
        @GET
        @Headers("Accept-Encoding:gzip")
        Flowable<GenericResp<ApiInterceptGetStatus.Entity>> of(@Url String url, @QueryMap Map<String, String> params);
    }

    public static class Entity {
        public int controlCode;
        public boolean status; //降级状态
        /**
         * startTime and endTime are plain ints, so any time value sent in them must fit in 32
         * bits.
         */
        public int startTime;
        public int endTime;

        /**
         * Returns the raw status flag only. It does not look at controlCode, startTime or endTime,
         * so no time window is checked here.
         */
        public boolean isDowngrade() {
            return status;
        }
    }
}
