/*
 * Checks a password, flagged rsaEncrypt, against the login host through a GET whose query comes
 * from getRequestMap(). v is taken from KeyUtil when the object is built, and the reply's
 * isSuccess stays a string.
 */
package com.pingan.base.module.http.api.learlogin;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.ZNResp;
import com.pingan.jar.utils.encrypt.KeyUtil;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class ValidateMobileAndPassword extends ZNApi<ValidateMobileAndPassword.Entity> {

	@ApiParam
	public String v = KeyUtil.getKeyVesion();

	/**
	 * Starts as an empty string and no constructor sets it; being public, a caller may assign it
	 * before build.
	 */
	@ApiParam
	public String mobilePhone = "";

	@ApiParam(rsaEncrypt = true)
	public String password;

	public ValidateMobileAndPassword(String password) {
		this.password = password;
	}

	@Override
	public Flowable<Entity> build() {
		return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST_LOGIN, "/learn-login/validateMobileAndPassword.do"), getRequestMap());
	}

	public interface Api {
		@GET
		@Headers({"Accept-Encoding:gzip"})
		Flowable<Entity> of(@Url String url, @QueryMap Map<String, String> map);
	}

	public static class Entity extends ZNResp {

		public String isSuccess;

		public String getIsSuccess() {
			return isSuccess;
		}

	}

}
