/*
 * Requests playback data for the recording of one answered question, sending quesRecordId as a GET
 * query parameter. build() resolves the path on the server host and returns a Flowable of
 * GenericResp<Entity>. The call is issued when that Flowable is subscribed.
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
 * 播放答题录音
 */
public class PlayQuesRecordVoice extends ZNApi<GenericResp<PlayQuesRecordVoice.Entity>> {

    @ApiParam
    public String quesRecordId;

    public PlayQuesRecordVoice(String quesRecordId) {
        this.quesRecordId = quesRecordId;
    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/intellitrain/question/playQuesRecordVoice.do"), getRequestMap());
    }

    public interface Api {
        @Headers("Accept-Encoding:gzip")
        @GET
        Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> args);
    }

    /**
     * Declares no fields, so the reply carries no typed data beyond what GenericResp itself holds.
     */
    public static class Entity{

    }
}
