/*
 * Requests one page of the users who liked a question-bank record. The constructor turns the page
 * number and size into strings, and build() sends getRequestMap() as GET query parameters. The
 * reply gives the total count and the page's LikeUserListVO entries.
 */
package com.pingan.base.module.http.api.practicepartner;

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

public class QuesBankRecordLikeList extends ZNApi<GenericResp<QuesBankRecordLikeList.Entity>> {

    @ApiParam
    public String pageNo;
    @ApiParam
    public String pageSize;
    @ApiParam
    public String quesBankRecordId;

    public QuesBankRecordLikeList(String quesBankRecordId, int pageNo, int pageSize) {
        this.quesBankRecordId = quesBankRecordId;
        // Concatenating with "" turns the ints into decimal text, so pageNo 2 and pageSize 20
        // become "2" and "20".
        this.pageNo = pageNo + "";
        this.pageSize = pageSize + "";
    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/intellitrain/rank/quesBankRecordLikeList.do"), getRequestMap());
    }

    public static class Entity {

        public int totalCount;
        public List<LikeUserListVO> likeUserList;  //点赞的用户

    }

    public static class LikeUserListVO {
        public String headImgUrl;
        public String userId;
        public String userNickName;
        public String sex;

        /**
         * Null-safe: a null sex gives false rather than an exception.
         */
        public boolean isFemale() {
            return "F".equals(sex);
        }
    }

    public interface Api {
        @Headers({"Accept-Encoding:gzip"})
        @GET
        Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> params);
    }
}
