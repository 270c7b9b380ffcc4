/*
 * Marks a practice record as finished by posting its study record id as a form field. The
 * single-argument constructor is the only place studyRecordId is set. build() posts the request
 * map to the finish path and yields a plain ZNResp.
 */
package com.pingan.base.module.http.api.practicepartner;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.ZNResp;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 修改练习状态
 */
public class FinishQuesBankRecord extends ZNApi<ZNResp> {

    @ApiParam
    public String studyRecordId;

    /**
     * The parameter recordId is stored under the field name studyRecordId.
     */
    public FinishQuesBankRecord(String recordId) {
        this.studyRecordId = recordId;
    }

    @Override
    public Flowable<ZNResp> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/intellitrain/quesbank/finishQuesBankRecord.do"), getRequestMap());
    }

    public interface Api {
        @Headers("Accept-Encoding:gzip")
        @FormUrlEncoded
        @POST
        Flowable<ZNResp> of(@Url String url, @FieldMap Map<String, String> args);
    }
}
