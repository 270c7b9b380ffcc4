/*
 * Sends a point-earning event to the server, identified by a rule and a business id passed to the
 * constructor. Unlike the other requests here, the Flowable emits Entity directly rather than a
 * GenericResp wrapper, so the response is read as a bare object with a boolean body.
 */
package com.pingan.base.module.http.api.user.point;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.annotation.ApiParam;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class PushPoint extends ZNApi<PushPoint.Entity> {

    @ApiParam
    public String pointRule;
    @ApiParam
    public String bizId;

    /**
     * Both values are stored as given, with no null or empty check.
     */
    public PushPoint(String pointRule, String bizId) {
        this.pointRule = pointRule;
        this.bizId = bizId;
    }

    @Override
    public Flowable<Entity> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/point/pushPoint.do"), getRequestMap());
    }

    public interface Api {
        @GET
        @Headers("Accept-Encoding:gzip")
        Flowable<Entity> of(@Url String url, @QueryMap Map<String, String> pairs);
    }

    public static class Entity {

        /**
         * Can be read directly or through isBody/setBody, which only pass the value through.
         */
        public boolean body;

        public boolean isBody() {
            return body;
        }

        public void setBody(boolean body) {
            this.body = body;
        }
    }
}
