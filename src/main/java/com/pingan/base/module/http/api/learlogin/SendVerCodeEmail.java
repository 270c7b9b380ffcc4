/*
 * Requests a verification code sent to an email address through a form-encoded POST to the login
 * host. The constructor fills the annotated fields, build resolves the endpoint URL and hands it
 * with getRequestMap() to the Retrofit interface Api, and the reply is parsed into Entity. Each
 * Entity check compares returnCode against one constant. deviceId and v are read from
 * HttpDataSource when the object is created.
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
 * 邮箱验证码发送api
 *
 */
public class SendVerCodeEmail extends ZNApi<SendVerCodeEmail.Entity> {

	@ApiParam
	public String deviceId = HttpDataSource.getInstance().getDeviceId();

	@ApiParam
	public String v = HttpDataSource.getInstance().getV();

	@ApiParam
	public String email;

	@ApiParam
	public String requestType;

	@ApiParam(rsaEncrypt = true)
	public String encryptCode;

	@ApiParam
	public String validate;

	public SendVerCodeEmail(String email, String requestType, String validate) {
		this.email = email;
		this.requestType = requestType;
		this.encryptCode = email + deviceId;
		this.validate = validate;
	}

	@Override
	public Flowable<Entity> build() {
		return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST_LOGIN, "/learn-login/clientapi/user/sendVerCodeByEmail.do"), getRequestMap());
	}

	public interface Api {
		@Headers({"Accept-Encoding:gzip"})
		@FormUrlEncoded
		@POST
		Flowable<Entity> of(@Url String url, @FieldMap Map<String, String> map);
	}

	/**
	 * Codes are strings, so each check calls equals on the constant; a null returnCode makes every
	 * check false rather than throwing.
	 */
	public static class Entity extends ZNResp {
		public static final String SUCCESS            = "0";
		public static final String PHONE_NOT_REGISTER = "-2";
		public static final String PHONE_HAS_REGISTERED = "-3";
		public static final String FAILED = "-4";
		public static final String FREQUENCY = "-10"; // 发送频率超过限制
		public static final String ENCRYPT_ERROR = "-7";
		public static final String LIMITED = "-11"; // 验证码发送达到上限
		public String              returnCode;

		public String getReturnCode() {
			return returnCode;
		}

		public boolean isSendSuccess() {
			return SUCCESS.equals(returnCode);
		}

		public boolean isSendFailed() {
			return FAILED.equals(returnCode);
		}

		public boolean isPhoneNotRegister() {
			return PHONE_NOT_REGISTER.equals(returnCode);
		}

		public boolean isPhoneRegistered() {
			return PHONE_HAS_REGISTERED.equals(returnCode);
		}
		
		
		public boolean isFrequency() {
			return FREQUENCY.equals(returnCode);
		}
		
		public boolean isEncryptError(){
			return ENCRYPT_ERROR.equals(returnCode);
		}
		
		public boolean isLimited() {
			return LIMITED.equals(returnCode);
		}

	}

}
