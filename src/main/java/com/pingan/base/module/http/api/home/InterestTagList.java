/*
 * Loads the list of interest tags with a GET, declaring no parameters of its own, to the
 * interestTag list endpoint on the server host. The reply's Entity wraps a list in which each
 * InterestTagUserVO pairs a tag id and tag name with an isLike flag.
 */
package com.pingan.base.module.http.api.home;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.model.GenericResp;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class InterestTagList extends ZNApi<GenericResp<InterestTagList.Entity>> {

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/home/interestTag/list.do"), getRequestMap());
    }

    public interface Api {
        @GET
        @Headers("Accept-Encoding:gzip")
        Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> requestMap);
    }

    public static class Entity {
        public List<InterestTagUserVO> list;
    }

    public static class InterestTagUserVO {
        public String tagId;
        public String tagName;
        public boolean isLike;
    }
}
