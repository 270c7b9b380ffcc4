/*
 * Sends a GET with no fields of its own to the voice-gathered path on the server host, using only
 * whatever getRequestMap() supplies, and returns the plain ZNResp reply as a Flowable.
 */
package com.pingan.base.module.http.api.practicepartner;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.model.ZNResp;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 *采集修改人声录制状态
 */
public class SetUserVoiceGathered extends ZNApi<ZNResp> {

    public SetUserVoiceGathered() {

    }

    @Override
    public Flowable<ZNResp> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/intellitrain/voice/setUserVoiceGathered.do"), getRequestMap());
    }

    public interface Api {
        @GET
        @Headers("Accept-Encoding:gzip")
        Flowable<ZNResp> of(@Url String url, @QueryMap Map<String, String> params);
    }
}
