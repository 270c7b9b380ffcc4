/*
 * Reports the outcome of a voiceprint check to the server as a single GET request. The constructor
 * turns the boolean outcome into a code string and stores the ids. build() resolves the path
 * against the server host and passes it, with the map from getRequestMap(), to the Retrofit Api.
 * The returned Flowable performs the call when it is subscribed.
 */
package com.pingan.base.module.http.api.practicepartner;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.ZNResp;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 声纹认证
 */
public class CheckUserVoice extends ZNApi<ZNResp> {
    @ApiParam
    public String scene = "zhi_pei_cll";
    @ApiParam
    public String vprcAppId = "YOUR_VPRC_APP_ID";
    @ApiParam
    public String checkResult; //：1：识别成功，2：识别失败
    @ApiParam
    public String compareId; //:对比id
    @ApiParam
    public String quesBankRecordId; // :练习id
    @ApiParam
    public String userName;

    public CheckUserVoice (boolean success, String compare_id, String ques_bank_record_id, String user_name) {
        // true becomes "1" and false becomes "2", matching the codes noted on checkResult.
        this.checkResult = success ? "1" : "2";
        this.compareId = compare_id;
        this.quesBankRecordId = ques_bank_record_id;
        this.userName = user_name;
    }

    @Override
    public Flowable<ZNResp> build() {
        // The @Url argument replaces any Retrofit base URL, so the host comes only from getUrl.
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/intellitrain/voice/checkUserVoice.do"), getRequestMap());
    }

    public interface Api {
        @Headers("Accept-Encoding:gzip")
        @GET
        Flowable<ZNResp> of(@Url String url, @QueryMap Map<String, String> args);
    }
}
