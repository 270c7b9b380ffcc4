/*
 * Asks the server whether interest tags are already selected, using a GET that declares no
 * parameters of its own. build() sends whatever getRequestMap() holds to the isSelected endpoint,
 * and the reply's Entity carries a single boolean.
 */
package com.pingan.base.module.http.api.home;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.model.GenericResp;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class InterestTagIsSelected extends ZNApi<GenericResp<InterestTagIsSelected.Entity>> {

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/home/interestTag/isSelected.do"), getRequestMap());
    }

    public interface Api {
        @GET
        @Headers("Accept-Encoding:gzip")
        Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> requestMap);
    }

    public static class Entity {
        public boolean isSelected;
    }

}
