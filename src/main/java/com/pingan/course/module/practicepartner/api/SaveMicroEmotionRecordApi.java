/*
 * Uploads a set of expression scores for a training record. The constructor copies them from an
 * IExpressionScore into a private request bean, and build posts that bean as the request body,
 * with getRequestMap() as query parameters. The reply is read only as a plain ZNResp, with no
 * payload type.
 */
package com.pingan.course.module.practicepartner.api;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.model.ZNResp;
import com.pingan.component.data.MicroExpress.IExpressionScore;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 *
 * 微表情打分接口
 */
public class SaveMicroEmotionRecordApi extends ZNApi<ZNResp> {
    public RequestBean record;

    /**
     * A non-static inner class, so each instance is tied to its enclosing call object. It holds
     * one record id and ten int scores.
     */
    private class RequestBean {
        public String idMlnItrainQuesbankRecord;
        public int confidenceScore;
        public int insipidScore;
        public int angryScore;
        public int affinityScore;
        public int dignifiedScore;
        public int tensionScore;
        public int indifferenceScore;
        public int serviceScore;
        public int qualityScore;
        public int infectionScore;


    }
    public SaveMicroEmotionRecordApi(IExpressionScore record) {
        // Values are copied once here, so later changes to the source object do not reach the
        // request. A null argument fails at the first getter call with NullPointerException.
        this.record = new RequestBean();
        this.record.idMlnItrainQuesbankRecord=record.getIdMlnItrainQuesbankRecord();
        this.record.confidenceScore=record.getConfidenceScore();
        this.record.insipidScore=record.getInsipidScore();
        this.record.angryScore=record.getAngryScore();
        this.record.affinityScore=record.getAffinityScore();
        this.record.dignifiedScore=record.getDignifiedScore();
        this.record.tensionScore=record.getTensionScore();
        this.record.indifferenceScore=record.getIndifferenceScore();
        this.record.serviceScore=record.getServiceScore();
        this.record.qualityScore=record.getQualityScore();
        this.record.infectionScore=record.getInfectionScore();
    }

    @Override
    public Flowable<ZNResp> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/intellitrain/irobot/saveMicroEmotionRecord.do"), getRequestMap(), record);
    }


    public interface Api {
        @Headers("Accept-Encoding:gzip")
        @POST
        Flowable<ZNResp> of(@Url String url, @QueryMap Map<String, String> params, @Body RequestBean record);

    }
}
