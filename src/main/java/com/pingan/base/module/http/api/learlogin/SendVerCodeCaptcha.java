/*
 * Sends a verification code like SendVerCode, but to the sendVerCodeCaptcha path and with a
 * captcha validate string instead of a picture code. The constructor stores mobilePhone,
 * requestType and validate, and builds encryptCode from the phone and device id. The form fields
 * are posted to the login host, and Entity maps returnCode to a predicate for each known result.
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
public class SendVerCodeCaptcha extends ZNApi<SendVerCodeCaptcha.Entity> {

    /**
     * These are the values for requestType; the constructor accepts any string without checking it
     * against this list.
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
    public String validate;

    public SendVerCodeCaptcha(String mobilePhone, String email, String requestType, String validate) {
        this.mobilePhone = mobilePhone;
        this.requestType = requestType;
        // The field initializers have already run, so deviceId is set: phone "555" and deviceId
        // "x1" give "555x1". A null phone gives "null" followed by the device id.
        this.encryptCode = mobilePhone + deviceId;
        this.validate = validate;
    }

    @Override
    public Flowable<Entity> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST_LOGIN, "/learn-login/sendVerCodeCaptcha.do"), getRequestMap());
    }

    public interface Api {
        @Headers("Accept-Encoding:gzip")
        @FormUrlEncoded
        @POST
        Flowable<Entity> of(@Url String url, @FieldMap Map<String, String> options);
    }

    public static class Entity extends ZNResp {

        /**
         * These are the known returnCode values, the same set as SendVerCode's; a null or unlisted
         * code makes every predicate below false.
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

        /**
         * Entity.SUCCESS is "0", so a returnCode of exactly "0" is the only success.
         */
        public boolean isSendSuccess() {
            return Entity.SUCCESS.equals(returnCode);
        }
    }
}
