/*
 * Builds one form-encoded POST that changes the withdrawal password. It sends the device id
 * together with the new and old passwords, whose ApiParam annotations set rsaEncrypt. The
 * constructor prepares the values, build() posts getRequestMap() to the updateWithdrawPassword
 * path on the server host, and the reply is read into the local Entity rather than a GenericResp.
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

public class UpdateWithdrawPsw extends ZNApi<UpdateWithdrawPsw.Entity> {
    @ApiParam
    public String deviceId;
    @ApiParam(rsaEncrypt = true)
    public String password;
    @ApiParam(rsaEncrypt = true)
    public String oldPassword;

    public UpdateWithdrawPsw(String password, String oldPassword) {
        deviceId = HttpDataSource.getInstance().getDeviceId();
        // The time and the 32-character random string are taken once and appended to both
        // passwords, so the two fields share them; with password abc, time 42 and random R, the
        // field holds abc,42,R.
        long time = System.currentTimeMillis();
        String random = CommonUtil.getRandomString(32);
        this.password = password + "," + time + "," + random;
        this.oldPassword = oldPassword + "," + time + "," + random;
    }

    @Override
    public Flowable<Entity> build() {
        Api api = createApi(Api.class);
        return api.of(getUrl(HttpCore.HostType.SERVER_HOST, "/hrmsv3_zn_payment/app/withdraw/updateWithdrawPassword"),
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

        public String getMessage() {
            return message;
        }

        /**
         * Success means code is exactly the string 0; a null or any other code gives false without
         * throwing.
         */
        public boolean isSuccess() {
            return "0".equals(code);
        }
    }
}
