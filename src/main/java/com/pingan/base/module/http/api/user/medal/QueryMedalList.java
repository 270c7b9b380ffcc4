/*
 * Requests the user's medal list with a single GET. It takes the same path as the other request
 * classes here: the endpoint path is resolved on the server host, the query pairs come from
 * getRequestMap(), and a Retrofit proxy of Api returns a Flowable of GenericResp<Entity>. Entity
 * holds only a list of Medal records.
 */
package com.pingan.base.module.http.api.user.medal;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.GenericResp;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class QueryMedalList extends ZNApi<GenericResp<QueryMedalList.Entity>> {

    @ApiParam
    public String needGzip = "true";

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/medal/queryMedalList.do"), getRequestMap());
    }

    public interface Api {
        @GET
        @Headers("Accept-Encoding:gzip")
        Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> pairs);
    }

    public static class Entity {
        public List<Medal> medalList;
    }

    public static class Medal {
        public String medalId;
        public String medalName;
        public String explain;
        public String icoUrl;
        public int count;
        public int state;
        public int isTob;

        /**
         * state is the only Medal field with a getter; the other fields are read directly.
         */
        public int getState() {
            return state;
        }
    }
}
