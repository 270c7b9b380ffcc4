/*
 * Loads one page of the ranking for a question bank within an exercise via GET. The constructor
 * fixes the page size and stores the ids. The response Entity holds the ranked list, the caller's
 * own entry, the participant count and the score needed to reach the top ranks.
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

public class PracticeRankApi extends ZNApi<GenericResp<PracticeRankApi.Entity>> {
    @ApiParam
    public String exerciseId;
    @ApiParam
    public int pageNo;
    @ApiParam
    public int pageSize;
    @ApiParam
    public String quesBankId;

    public PracticeRankApi(int pageNo, String questionId, String exerciseId) {
        this.pageNo = pageNo;
        // Page size is always 15 for this call, matching the 15 places in the needScore note;
        // callers choose only the page number.
        this.pageSize = 15;
        // The argument named questionId is stored as quesBankId, so callers must pass a question
        // bank id here.
        this.quesBankId = questionId;
        this.exerciseId = exerciseId;
    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/intellitrain/rank/getQuesBankRank.do"), getRequestMap());
    }

    public interface Api {
        @Headers("Accept-Encoding:gzip")
        @GET
        Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> args);
    }

    public static class Entity {
        public List<RankInfoBean> rankList;//	排名列表
        public double needScore; //小于15名需要答对的分数
        public RankInfoBean myRank; //我的排名数据
        public int totalCount; // 参与人数
    }
}
