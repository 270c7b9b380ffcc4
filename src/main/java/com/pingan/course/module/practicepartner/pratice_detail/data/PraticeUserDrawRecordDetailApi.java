/*
 * Describes the request for one question record's drawing-step detail, with questionRecordId
 * marked as an ApiParam and set through a chainable setter. build issues a gzip-accepting GET to a
 * fixed path on the server host, passing the map from getRequestMap as query parameters. The reply
 * is parsed as a GenericResp wrapping a PracticeUserDrawRecordResultEntity.
 */
package com.pingan.course.module.practicepartner.pratice_detail.data;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.course.module.practicepartner.pratice_detail.entity.PracticeUserDrawRecordResultEntity;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 描述:     用户做题步骤详情
 */
public class PraticeUserDrawRecordDetailApi extends ZNApi<GenericResp<PracticeUserDrawRecordResultEntity>> {

    @ApiParam
    public String questionRecordId;

    @Override
    public Flowable<GenericResp<PracticeUserDrawRecordResultEntity>> build() {
        return createApi(Api.class)
                .of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/intellitrain/question/queryDrawRecordDetail.do"), getRequestMap());
    }

    /**
     * Returns this so the id can be set inline before build is called.
     */
    public PraticeUserDrawRecordDetailApi setQuestionRecordId(String questionRecordId) {
        this.questionRecordId = questionRecordId;
        return this;
    }

    public interface Api {
        @Headers("Accept-Encoding:gzip")
        @GET
        Flowable<GenericResp<PracticeUserDrawRecordResultEntity>> of(@Url String path, @QueryMap Map<String, String> params);
    }

}
