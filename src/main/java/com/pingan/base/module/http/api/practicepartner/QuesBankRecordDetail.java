/*
 * Fetches the detail of one ranked question-bank record: the user's entry, score, rank, like data
 * and the list of recorded answers with their steps. The constructor keeps the record id, and
 * build() sends getRequestMap() as GET query parameters to the rank endpoint. The reply fills
 * Entity, whose quesVoiceList holds QuesVoiceVO items, and each of those holds DrawStepRecordResp
 * steps.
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

public class QuesBankRecordDetail extends ZNApi<GenericResp<QuesBankRecordDetail.Entity>> {

    @ApiParam
    public String quesBankRecordId;

    public QuesBankRecordDetail(String quesBankRecordId) {
        this.quesBankRecordId = quesBankRecordId;
    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/intellitrain/rank/quesBankRecordDetail.do"), getRequestMap());
    }

    public static class Entity {
        public String enterRankTime;
        public String userHeadImg;
        public String userNickName;
        public String quesBankId;
        public String quesBankName;
        public int takeTime;
        public double score;
        public int rank;
        public boolean liked;
        public String sex;
        public int likeCount;
        public int playVoiceCount;
        public List<String> likeUserImgList;
        public String userId;
        public List<QuesVoiceVO> quesVoiceList;

        /**
         * Calling equals on the literal "F" means a null or missing sex gives false instead of
         * throwing; a lowercase "f" is also false.
         */
        public boolean isFemale() {
            return "F".equals(sex);
        }
    }

    public static class QuesVoiceVO {
        public String quesRecordId;
        public int dialogueType;
        public List<DrawStepRecordResp> drawStepList;
        public String questionName;
        public String answerVoiceUrl;
        /**
         * These three lists start as null, so code reading them must check for null before
         * iterating.
         */
        public List<String> jsonFileList = null;
        public List<String> audioDataList = null;
        public List<String> jsonDataList = null;
        public float audioTime;
        public boolean isPlaying;
        public int playCount;
        public int currentPlayIndex;

    }

    public static class DrawStepRecordResp {
        public String idMlnItrainQuestionRecord;
        public String scoreTotalStr;
        public String scoreDrawStr;
        public String scoreExplainStr;
        public String answer;
        public String answerAudioFilePath;
        public int audioTime;
        public String drawJsonFile;
        public int orderNo;
        /**
         * isPass is an int here, not a boolean as in QuesBankRecord.Entity, so it has to be
         * compared as a number.
         */
        public int isPass;
    }

    public interface Api {
        @Headers({"Accept-Encoding:gzip"})
        @GET
        Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> params);
    }
}
