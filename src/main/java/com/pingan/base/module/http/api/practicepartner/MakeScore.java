/*
 * Asks the server to score an answer to a question through a GET request. The response type Entity
 * extends ZNResp directly instead of being wrapped in GenericResp. The scored record therefore
 * arrives in its body field, typed QuesRecordItemEntity.
 */
package com.pingan.base.module.http.api.practicepartner;

import com.pingan.base.module.http.model.practice.QuesRecordItemEntity;
import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.ZNResp;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 答案评分
 */
public class MakeScore extends ZNApi<MakeScore.Entity> {

    @ApiParam
    public String answer;
    @ApiParam
    public String questionId;

    public MakeScore(String answer,String questionId) {
        this.answer = answer;
        this.questionId = questionId;
    }

    @Override
    public Flowable<Entity> build() {
        // This path lies under favorite/question, not under question as in CommitAnswer, though it
        // also takes answer and questionId.
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/intellitrain/favorite/question/makeScore.do"), getRequestMap());
    }

    public interface Api {
        @Headers("Accept-Encoding:gzip")
        @GET
        Flowable<Entity> of(@Url String url, @QueryMap Map<String, String> args);
    }

    public static class Entity extends ZNResp{
        public QuesRecordItemEntity body;
    }
}
