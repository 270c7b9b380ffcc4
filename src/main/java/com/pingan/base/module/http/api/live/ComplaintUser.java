/*
 * Files a complaint about a user in a live session. The constructor takes the live id, user id,
 * complaint text, the user's quoted words and an image URL, and stamps the complaint time itself.
 * build sends every field as GET query parameters to the complaint path on the server host. The
 * reply body is parsed into an empty Entity, so callers see only what the GenericResp wrapper
 * carries.
 */
package com.pingan.base.module.http.api.live;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.jar.utils.TimeUtil;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 投诉用户
 *
 */
public class ComplaintUser extends ZNApi<GenericResp<ComplaintUser.Entity>> {
    private static final String URL = "/learn/app/clientapi/live/complaint/user.do";

    public interface Api {
        @Headers("Accept-Encoding:gzip")
        @GET
        Flowable<GenericResp<Entity>> of(@Url String shortUrl, @QueryMap Map<String, String> map);
    }

    @ApiParam
    public String userId;
    @ApiParam
    public String liveId;
    @ApiParam
    public String delateDate;
    @ApiParam
    public String delateContent;
    @ApiParam
    public String userSaid;
    @ApiParam
    public String imgUrl;

    public static class Entity {
    }

    /**
     * The parameter order differs from the field order: liveId comes before userId. Swapping the
     * two still compiles but sends the wrong ids.
     */
    public ComplaintUser(String liveId, String userId, String delateContent, String userSaid, String imgUrl) {
        this.liveId = liveId;
        this.userId = userId;
        this.delateContent = delateContent;
        this.userSaid = userSaid;
        // The time is captured when the object is constructed, not when build sends it. The
        // pattern yields a 14-character string that runs from the year down to the seconds.
        this.delateDate = TimeUtil.getInstance().getCurrentDate("yyyyMMddHHmmss");
        this.imgUrl = imgUrl;
    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(
                getUrl(HttpCore.HostType.SERVER_HOST, URL),
                getRequestMap());
    }

}
