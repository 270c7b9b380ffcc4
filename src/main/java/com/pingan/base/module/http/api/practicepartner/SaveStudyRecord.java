/*
 * Builds a GET request that saves a study record for one exercise in a question bank. The three
 * @ApiParam fields are set by either constructor, and build() passes getRequestMap() as query
 * parameters to the save path on the server host. The reply's Entity carries the id of the saved
 * record.
 */
package com.pingan.base.module.http.api.practicepartner;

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

/**
 * 保存学习记录
 */
public class SaveStudyRecord extends ZNApi<GenericResp<SaveStudyRecord.Entity>> {

    @ApiParam
    public String exerciseId;   //练习ID

    @ApiParam
    public String quesBankId;    //题库ID

    @ApiParam
    public int stageType;    //完成阶段

    public SaveStudyRecord(String exerciseId, String quesBankId, boolean isFinal) {
        this.exerciseId = exerciseId;
        this.quesBankId = quesBankId;
        // The boolean is mapped to a stage code: true sends stageType 0 and false sends 1. For
        // example, a mid-way save with isFinal=false sends 1.
        this.stageType = isFinal ? 0 : 1;

    }

    /**
     * Sends the stage code exactly as given, with no mapping. The boolean form encodes a final
     * stage as 0 and any other stage as 1.
     */
    public SaveStudyRecord(String exerciseId, String quesBankId, int stageType) {
        this.exerciseId = exerciseId;
        this.quesBankId = quesBankId;
        this.stageType = stageType;

    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/intellitrain/quesbank/saveStudyRecord.do"), getRequestMap());
    }

    public interface Api {
        @GET
        @Headers("Accept-Encoding:gzip")
        Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> params);
    }

    public static class Entity {
        public String studyRecordId;//学习记录ID
    }
}
