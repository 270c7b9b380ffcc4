/*
 * Submits the user's answer to a question within a study record and reads back tips and a total
 * score. Unlike the GET calls, build() posts the request map as a form-encoded body. The parsed
 * reply arrives as GenericResp<Entity>.
 */
package com.pingan.base.module.http.api.practicepartner;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.GenericResp;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 提交答案
 */
public class CommitAnswer extends ZNApi<GenericResp<CommitAnswer.Entity>> {

    @ApiParam
    public String answer;
    @ApiParam
    public String questionId;
    @ApiParam
    public String studyRecordId;

    public CommitAnswer(String answer, String questionId, String studyRecordId) {
        this.answer = answer;
        this.questionId = questionId;
        this.studyRecordId = studyRecordId;
    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/intellitrain/question/commitAnswer.do"), getRequestMap());
    }

    public interface Api {
        @Headers("Accept-Encoding:gzip")
        @FormUrlEncoded
        @POST
        Flowable<GenericResp<Entity>> of(@Url String url, @FieldMap Map<String, String> args);
    }

    public static class Entity {
        public String tips;
        /**
         * Parsed as a double, so a fractional score such as 87.5 is kept intact.
         */
        public double totalScore;
    }
}
