/*
 * Describes one HTTP GET call. build() creates a Retrofit proxy of the nested Api interface and
 * returns a Flowable that emits a GenericResp carrying an AuthBean.
 */
package com.pingan.course.module.startup.core.http;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.course.module.auth.AuthBean;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class VasOperation2NativeList extends ZNApi<GenericResp<AuthBean>> {

    @ApiParam()
    public String os = "33";

    @Override
    public Flowable<GenericResp<AuthBean>> build() {
        Api api = createApi(Api.class);
        // The full URL comes from getUrl with the server host type plus the fixed path.
        // getRequestMap() supplies the query parameters.
        return api.of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/queryVasOperation2NativeList.do"), getRequestMap());
    }

    public interface Api {
        @GET
        @Headers("Accept-Encoding:gzip")
        Flowable<GenericResp<AuthBean>> of(@Url String url, @QueryMap Map<String, String> params);
    }
}
