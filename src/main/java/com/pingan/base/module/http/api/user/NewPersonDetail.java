/*
 * Fetches a user's profile details by UMID with a GET to the server host. build() sends
 * getRequestMap() through a Retrofit proxy of Api. The reply's Entity holds the name, image and
 * several permission flags, all as strings.
 */
package com.pingan.base.module.http.api.user;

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

public class NewPersonDetail extends ZNApi<GenericResp<NewPersonDetail.Entity>> {

    @ApiParam
    public String UMID;


    /**
     * The no-argument form leaves UMID null until it is assigned directly.
     */
    public NewPersonDetail() {
    }

    public NewPersonDetail(String umId) {
        this.UMID = umId;
    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/newPersonDetail.do"), getRequestMap());
    }
    public interface Api
    {
        @GET
        @Headers("Accept-Encoding:gzip")
        Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> map);
    }

    public static class Entity {

        public String nickName;
        /**
         * Kept as a raw string, not a boolean; unlike HasNewContent.Entity, no helper here turns
         * these flags into booleans.
         */
        public String isWlt;//是否被加入线下推荐名单
        public String userName;
        public String userImg;
        public String isAgreeLive;//允许课程直播
        public String isAgreeSchoolLive;//允许内训直播
        public String isFree;//是否自由人
    }
}
