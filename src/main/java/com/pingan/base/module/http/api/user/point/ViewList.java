/*
 * Fetches point reward records for the logged-in user from the live point view endpoint. The
 * constructor reads the user id from LoginBusiness, and build() sends it as a GET on the server
 * host. Only the user id is held as a request field, even though Entity carries paging counters
 * alongside its ScoreItem rows.
 */
package com.pingan.base.module.http.api.user.point;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.jar.utils.common.LoginBusiness;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class ViewList extends ZNApi<GenericResp<ViewList.Entity>> {

    public static final String URI = "/learn/app/clientapi/live/point/view/list.do";

    @ApiParam
    public String userId;

    public ViewList() {
        // Read once from the current login item at construction; create a new instance after the
        // logged-in user changes.
        userId = LoginBusiness.getInstance().getLoginItem().getUmId();
    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, URI), getRequestMap());
    }

    public interface Api {
        @GET
        @Headers("Accept-Encoding:gzip")
        Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> pairs);
    }

    public static class Entity {
        public int fullListSize;
        public int pageNumber;
        public List<ScoreItem> list;
        public int startRowNum;
        public int endRowNum;
    }

    public static class ScoreItem {
        public int rewardNum;
        public String rewardDate;
        /**
         * pointCount is an int here, while the ScoreItem in LuckyList types the same-named field
         * as String, so rows from the two classes cannot be used in place of each other.
         */
        public int pointCount;
        public String rewardName;
    }
}
