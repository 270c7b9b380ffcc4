/*
 * Fetches the voice-conversion state and the available speaker voices for a question bank and an
 * exercise. build() sends getRequestMap() as GET query parameters, and the reply lists SpeakerBean
 * entries with their voiceType codes. The request object and SpeakerBean both implement
 * Serializable.
 */
package com.pingan.base.module.http.api.practicepartner;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.GenericResp;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class QuestionVoiceInfoApi extends ZNApi<GenericResp<QuestionVoiceInfoApi.Entity>> implements Serializable {

    @ApiParam
    public String quesBankId;//题库ID :iTrain_xxxx
    @ApiParam
    public String exerciseId;

    public QuestionVoiceInfoApi(String quesBankId, String exerciseId) {
        this.quesBankId = quesBankId;
        this.exerciseId = exerciseId;
    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/intellitrain/iflyVoice/getQuesBankVoiceConvert.do"), getRequestMap());
    }

    public static class Entity {

        /**
         * Raw integer conversion status, taken as returned; no helper here interprets its values.
         */
        public int voiceConvertStatus;
        public List<SpeakerBean> speakerList;

    }

    /**
     * Serializable while the enclosing Entity is not, so a single speaker can be passed on without
     * its reply.
     */
    public static class SpeakerBean implements Serializable {
        public int voiceType;//语音类型：0-默认；1-精品；10--万人嫌；11-复古闲聊；12-方言；13--老陕；14--东北；15--河南；16--四川；17--湖南；18--少数名族；19--青年群体；20--中老年人群；
        public String name;//对应语音名称
        public String imgUrl;
    }


    public interface Api {

        @Headers({"Accept-Encoding:gzip"})
        @GET
        Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> params);

    }
}
