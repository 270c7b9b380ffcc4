/*
 * Loads the stage cards of one exercise, together with flags for voiceprint checks and the ranking
 * list. Either constructor sets the exercise id, and the two-argument form also sets the optional
 * exerciseFrom; build() sends them as GET query parameters. The response Entity keeps server codes
 * as ints and exposes boolean helpers for them, and each CardBean classifies its stage type and
 * voice-check status the same way.
 */
package com.pingan.base.module.http.api.practicepartner;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.GenericResp;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 任务卡片Api
 */
public class MissionCardList extends ZNApi<GenericResp<MissionCardList.Entity>> {

    @ApiParam
    public String exerciseId;
    @ApiParam(required = false)
    public String exerciseFrom;

    /**
     * exerciseFrom stays null here; it is tagged required = false, unlike exerciseId.
     */
    public MissionCardList(String exerciseId) {
        this.exerciseId = exerciseId;
    }

    public MissionCardList(String exerciseId, String exerciseFrom) {
        this.exerciseId = exerciseId;
        this.exerciseFrom = exerciseFrom;
    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/intellitrain/quesbank/getQuesBankCard.do"), getRequestMap());
    }

    public interface Api {
        @Headers("Accept-Encoding:gzip")
        @GET
        Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> args);
    }

    public static class Entity {

        public String exerciseName;
        public ArrayList<CardBean> list;
        public int needCheckVoice;//0:不需要认证 1:需要认证
        public int needRankingList;
        public int userVoiceStatus;//0:未建立声纹 1：已建立声纹

        public boolean needVerifyVP() {
            // True only for 1; 0 and any unexpected code mean no check is needed.
            return needCheckVoice == 1;
        }

        public boolean isVPRegistered() {
            return userVoiceStatus == 1;
        }

        public boolean isRankingListOpen() {
            // True only when needRankingList is exactly 1.
            return needRankingList == 1;
        }

        public static class CardBean {
            public String quesBankId;
            public String quesBankName;
            public String orderNum;
            public String desc;
            public boolean isPass; // 是否通过
            public double maxSocre;//最高成绩
            public int level;//关卡等级
            public int stageType; // 1:任务 0:练习
            public int voiceCheckStatus;// 1：成功 2：失败
            public String attempt;
            public int learnCount;
            public boolean lock;//是否解锁
            public int timeLimited;//时限
            public List<RankInfoBean> rankUserHeadList; // 头像

            public boolean isMissionType() {
                // stageType 1 is a mission and 0 a practice; any other value makes both
                // isMissionType and isPracticeType false.
                return 1 == stageType;
            }

            public boolean isPracticeType(){
                return stageType == 0;
            }

            public boolean isVerifySuccess(){
                // voiceCheckStatus 1 is success and 2 is failure; a value such as 0 makes both
                // isVerifySuccess and isVerifyFailed false.
                return 1 == voiceCheckStatus;
            }

            public boolean isVerifyFailed(){
                return 2 == voiceCheckStatus;
            }

        }
    }

}
