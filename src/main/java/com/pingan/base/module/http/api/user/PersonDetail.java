/*
 * Fetches a study score with a GET to URL on the server host. build() passes getRequestMap()
 * through a Retrofit proxy of Api, and the reply's Entity carries only studyScore, as a string.
 */
package com.pingan.base.module.http.api.user;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.jar.utils.common.LoginBusiness;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class PersonDetail extends ZNApi<GenericResp<PersonDetail.Entity>> {

    /**
     * Both fields are read from the LoginBusiness singleton when the object is created, so both
     * start as the same getUmid() value. searchedUserId is public and can be reassigned before
     * build() to look up a different id.
     */
    @ApiParam
    public String UMID = LoginBusiness.getInstance().getUmid();
    @ApiParam
    public String searchedUserId = LoginBusiness.getInstance().getUmid();

    public static final String URL = "/learn/app/othersPersonDetail.do";

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, URL), getRequestMap());
    }

    public interface Api
    {
        @GET
        @Headers("Accept-Encoding:gzip")
        Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> map);
    }

    public static class Entity {

        public String studyScore;
    }
}
