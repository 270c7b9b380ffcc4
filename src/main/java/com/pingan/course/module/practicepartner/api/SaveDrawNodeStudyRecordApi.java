/*
 * Tells the server to save a study record for a drawing dialogue node. It posts the node id and
 * record id set by the constructor as form fields, and reads a single record id back from the
 * reply.
 */
package com.pingan.course.module.practicepartner.api;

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
 *
 * 保存绘图节点学习记录
 */
public class SaveDrawNodeStudyRecordApi extends ZNApi<GenericResp<SaveDrawNodeStudyRecordApi.Entity>> {
    @ApiParam
    public String dialogueNodeId;
    @ApiParam
    public String idItrainQuesbankRecord;


    public SaveDrawNodeStudyRecordApi(String dialogueNodeId, String idItrainQuesbankRecord) {
        this.dialogueNodeId = dialogueNodeId;
        this.idItrainQuesbankRecord = idItrainQuesbankRecord;
    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/intellitrain/irobot/saveDrawNodeStudyRecord.do"), getRequestMap());
    }


    public interface Api {
        @Headers("Accept-Encoding:gzip")
        @POST
        @FormUrlEncoded
        Flowable<GenericResp<Entity>> of(@Url String url, @FieldMap Map<String, String> params);
    }

    public static class Entity {

        public String idMlnItrainQuestionRecord;

        public String getIdMlnItrainQuestionRecord() {
            return idMlnItrainQuestionRecord;
        }
    }
}
