/*
 * Verifies an OTP for a user name against the login host with a GET request that also carries the
 * device id and a requestType. The two constructors set requestType differently: the two-argument
 * form fixes it to "0", and the three-argument form takes the caller's value. The reply is parsed
 * straight into Entity, a ZNResp subclass rather than a GenericResp wrapper, which exposes
 * boundStatus and returnCode.
 */
package com.pingan.base.module.http.api.learlogin;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.HttpDataSource;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.ZNResp;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 验证OTP
 */
public class CheckOpt extends ZNApi<CheckOpt.Entity> {

    @ApiParam
    public String userName;

    @ApiParam
    public String otp;

    @ApiParam
    public String deviceId = HttpDataSource.getInstance().getDeviceId();

    @ApiParam
    public String requestType;

    /**
     * Defaults requestType to "0"; use the three-argument constructor for any other type.
     */
    public CheckOpt(String userName, String otp) {
        this.userName = userName;
        this.otp = otp;
        requestType = "0";
    }

    @Override
    public Flowable<Entity> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST_LOGIN, "/learn-login/checkOpt.do"), getRequestMap());
    }

    public interface Api {
        @Headers("Accept-Encoding:gzip")
        @GET
        Flowable<Entity> of(@Url String url, @QueryMap Map<String, String> options);
    }

    public static class Entity extends ZNResp {

        public String boundStatus;
        public String returnCode;

        public String getBoundStatus() {
            return boundStatus;
        }

        public String getReturnCode() {
            return returnCode;
        }
        public void setReturnCode(String returnCode) {
            this.returnCode = returnCode;
        }
    }

    /**
     * Unlike the two-argument constructor, this leaves requestType exactly as the caller passes
     * it.
     */
    public CheckOpt(String userName, String otp, String requestType) {
        this.userName = userName;
        this.otp = otp;
        this.requestType = requestType;
    }
}
