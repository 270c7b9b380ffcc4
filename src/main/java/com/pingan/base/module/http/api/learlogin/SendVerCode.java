/*
 * Asks the login host to send a verification code by posting form fields to the sendVerCode path.
 * The caller supplies a phone or email, a requestType from the REQUEST_TYPE constants, and a
 * picture code. The constructor derives encryptCode from the phone and device id, while queryTime
 * and the device data are fixed at construction. Entity decodes the returnCode string into one
 * predicate per known outcome.
 */
package com.pingan.base.module.http.api.learlogin;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.HttpDataSource;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.ZNResp;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 发送验证码
 */
public class SendVerCode extends ZNApi<SendVerCode.Entity> {

    /**
     * These are the values for requestType; the constructor does not check that the passed string
     * is one of them.
     */
    public static final String REQUEST_TYPE_REGISTER = "1";
    public static final String REQUEST_TYPE_FORGET_OR_LOGIN = "2";
    public static final String REQUEST_TYPE_MODIFY_PHONE_NUMBER = "3";
    public static final String REQUEST_TYPE_PHONE_BIND = "4";
    public static final String REQUEST_TYPE_MAIL_BIND = "5";
    public static final String REQUEST_TYPE_WECHAT_BIND = "6";

    @ApiParam
    public String mobilePhone;

    @ApiParam
    public String email;

    @ApiParam
    public String v = HttpDataSource.getInstance().getV();

    @ApiParam
    public String requestType;

    /**
     * Milliseconds since the epoch at construction, as a decimal string; reusing one instance
     * resends the same time.
     */
    @ApiParam
    public String queryTime = String.valueOf(System.currentTimeMillis());

    @ApiParam(rsaEncrypt = true)
    public String encryptCode;

    @ApiParam
    public String deviceId = HttpDataSource.getInstance().getDeviceId();

    @ApiParam
    public String sPicCode;

    public SendVerCode(String mobilePhone, String email, String requestType, String sPicCode) {
        this.mobilePhone = mobilePhone;
        this.email = email;
        this.requestType = requestType;
        // This runs after the field initializers, so deviceId already holds HttpDataSource's
        // value: mobilePhone "123" with deviceId "d9" gives "123d9". A null mobilePhone yields the
        // text "null" followed by the device id.
        this.encryptCode = mobilePhone + deviceId;
        this.sPicCode = sPicCode;
    }

    @Override
    public Flowable<Entity> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST_LOGIN, "/learn-login/sendVerCode.do"), getRequestMap());
    }

    public interface Api {
        @Headers("Accept-Encoding:gzip")
        @FormUrlEncoded
        @POST
        Flowable<Entity> of(@Url String url, @FieldMap Map<String, String> options);
    }

    public static class Entity extends ZNResp {

        /**
         * These are the known returnCode values. Each predicate below compares with equals on its
         * constant, so a null or unlisted code makes every one of them false.
         */
        public static final String SUCCESS = "0";
        public static final String FAILED = "-4";
        public static final String ENCRYPT_ERROR = "-7";
        public static final String FREQUENCY = "-10";
        public static final String PHONE_HAS_REGISTERED = "-3";
        public static final String PHONE_NOT_REGISTER = "-2";
        public static final String LIMITED = "-11";

        public String returnCode;

        public String getReturnCode() {
            return returnCode;
        }

        /**
         * Exactly one predicate can be true for a listed code, because the constants are all
         * distinct strings.
         */
        public boolean isEncryptError() {
            return ENCRYPT_ERROR.equals(returnCode);
        }

        public boolean isFrequency() {
            return FREQUENCY.equals(returnCode);
        }

        public boolean isLimited() {
            return LIMITED.equals(returnCode);
        }

        public boolean isPhoneNotRegister() {
            return PHONE_NOT_REGISTER.equals(returnCode);
        }

        public boolean isPhoneRegistered() {
            return PHONE_HAS_REGISTERED.equals(returnCode);
        }

        public boolean isSendFailed() {
            return FAILED.equals(returnCode);
        }

        public boolean isSendSuccess() {
            return Entity.SUCCESS.equals(returnCode);
        }
    }
}
