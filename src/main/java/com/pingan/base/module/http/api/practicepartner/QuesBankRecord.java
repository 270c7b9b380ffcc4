/*
 * Loads the scored result of one study record: per-dimension scores, a pass flag, the next
 * question bank and optional micro-emotion scores. build() sends getRequestMap() as GET query
 * parameters to the record endpoint, and the reply is read into Entity. Entity's helpers turn its
 * raw stageType and status codes into yes/no checks.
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

public class QuesBankRecord extends ZNApi<GenericResp<QuesBankRecord.Entity>> {

    @ApiParam
    public String studyRecordId;

    public QuesBankRecord(String studyRecordId) {
        this.studyRecordId = studyRecordId;
    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/intellitrain/quesbank/getQuesBankRecord.do"), getRequestMap());
    }

    public class MicroEmotionRecord {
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
        public String idMlnItrainQuesbankRecord;


        /**
         * Looks only at the seven emotion scores and ignores the service, quality and infection
         * scores, so a record with all seven at 0 and serviceScore 80 still counts as empty.
         */
        public boolean isEmpty() {
            return confidenceScore==0&&insipidScore==0&&angryScore==0&&affinityScore==0
                    &&dignifiedScore==0&&tensionScore==0&&indifferenceScore==0;
        }
    }


    public static class Entity {
        public String tips;
        public double scoreCoherence;
        public double scoreComplete;
        public double scoreCorrect;
        public double scoreHitrate;
        public double scoreDiff;
        public double scoreCater;
        public double scoreTotal;
        public boolean isPass;
        public double scorePolite;
        public double scoreLogic;
        public double scorePositive;
        public boolean isNewRecord;
        public String nextQuestBankId;
        public String questionBankName;
        public int status;
        public MicroEmotionRecord microEmotionRecordVO;
        public int stageType;// 该值为1，当前关卡是闯关类型

        public int costTime;
        public String getNextQuestBankId() {
            return nextQuestBankId;
        }

        /**
         * Values compared against status; of the three, only STATUS_NORMAL is checked by a helper
         * here.
         */
        public static int STATUS_DELETED = 1;
        public static int STATUS_PUTOFF = 2;
        public static int STATUS_NORMAL = 0;


        /**
         * stageType 1 means mission and 0 means practice; any other value, such as 2, makes both
         * isMissionType and isPracticeType false.
         */
        public boolean isMissionType() {
            return 1 == stageType;
        }

        public boolean isPracticeType() {
            return 0 == stageType;
        }

        /**
         * True only when status is 0, so a deleted (1) or put-off (2) bank returns false.
         */
        public boolean isStateNormal() {
            return STATUS_NORMAL == status;
        }
    }


    public interface Api {
        @Headers({"Accept-Encoding:gzip"})
        @GET
        Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> params);
    }
}
