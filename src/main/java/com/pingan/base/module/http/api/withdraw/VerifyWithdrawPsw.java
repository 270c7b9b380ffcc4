/*
 * Builds one form-encoded POST that checks the withdrawal password. It sends the device id and a
 * password field whose ApiParam annotation sets rsaEncrypt. The constructor builds the password
 * value, and build() posts getRequestMap() to the validWithdrawPassword path on the server host.
 * The reply is read into the local Entity, whose isSuccess() callers check before using getMsg().
 */
package com.pingan.base.module.http.api.withdraw;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.HttpDataSource;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.jar.utils.common.CommonUtil;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * ============================================================
 * 描  述：校验取现密码
 * ============================================================
 */

public class VerifyWithdrawPsw extends ZNApi<VerifyWithdrawPsw.Entity> {
    @ApiParam
    public String deviceId;
    @ApiParam(rsaEncrypt = true)
    public String password;

    public VerifyWithdrawPsw(String password) {
        deviceId = HttpDataSource.getInstance().getDeviceId();
        // The millisecond time and a 32-character random string are joined after the password with
        // commas, so two instances built for the same password differ; with abc, time 42 and
        // random R the value is abc,42,R.
        long time = System.currentTimeMillis();
        String random = CommonUtil.getRandomString(32);
        this.password = password + "," + time + "," + random;
    }

    @Override
    public Flowable<Entity> build() {
        Api api = createApi(Api.class);
        return api.of(getUrl(HttpCore.HostType.SERVER_HOST, "/hrmsv3_zn_payment/app/withdraw/validWithdrawPassword"),
                getRequestMap());
    }

    public interface Api {
        @FormUrlEncoded
        @POST
        Flowable<Entity> of(@Url String url, @FieldMap Map<String, String> options);
    }

    public static class Entity {
        public String code;
        public String message;

        public String getMsg() {
            return message;
        }

        /**
         * Only a code equal to the string 0 counts as success; a null code gives false rather than
         * an exception.
         */
        public boolean isSuccess() {
            return "0".equals(code);
        }
    }
}
