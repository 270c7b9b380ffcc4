/*
 * Requests one page of question records for a study record. curPage, numPerPage and studyRecordId
 * are set once in the constructor, and build() sends getRequestMap() as GET query parameters. The
 * reply arrives as Entity, with paging counts and a list of QuesRecordItemEntity.
 */
package com.pingan.base.module.http.api.practicepartner;

import com.pingan.base.module.http.model.practice.QuesRecordItemEntity;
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

public class QuestionRecordList extends ZNApi<GenericResp<QuestionRecordList.Entity>> {

    @ApiParam
    public int curPage;
    @ApiParam
    public int numPerPage;
    @ApiParam
    public String studyRecordId;


    public QuestionRecordList(int curPage, int numPerPage, String studyRecordId) {
        this.curPage = curPage;
        this.numPerPage = numPerPage;
        this.studyRecordId = studyRecordId;
    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/intellitrain/question/getQuestionRecordList.do"), getRequestMap());
    }

    /**
     * The paging counts come back as strings, unlike the int request fields, so callers must parse
     * them before doing any arithmetic.
     */
    public static class Entity {
        public String fullListSize;
        public String pageNumber;
        public String objectsPerPage;
        public List<QuesRecordItemEntity> list;
    }

    public interface Api {
        @Headers({"Accept-Encoding:gzip"})
        @GET
        Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> params);
    }
}
