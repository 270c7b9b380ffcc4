/*
 * Fetches the user's newly earned medal with one GET request. build() resolves the endpoint path
 * against the server host and passes it, together with getRequestMap(), to a Retrofit proxy of the
 * nested Api interface. It returns the Flowable that emits a GenericResp wrapping one Entity with
 * the medal's name, text, icon address and count.
 */
package com.pingan.base.module.http.api.user.medal;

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

public class GetUserNewMedal extends ZNApi<GenericResp<GetUserNewMedal.Entity>> {

    /**
     * Fixed at the string "true" for every instance; nothing in this class changes it.
     */
    @ApiParam
    public String needGzip = "true";

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/medal/getUserNewMedal.do"), getRequestMap());
    }

    public interface Api {
        @GET
        @Headers("Accept-Encoding:gzip")
        Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> pairs);
    }

    public static class Entity {
        public String medalName;
        public String explain;
        public String icoUrl;
        public int count;

        @Override
        public String toString() {
            return "Entity{" +
                    "medalName='" + medalName + '\'' +
                    ", explain='" + explain + '\'' +
                    ", icoUrl='" + icoUrl + '\'' +
                    ", count=" + count +
                    '}';
        }
    }
}
