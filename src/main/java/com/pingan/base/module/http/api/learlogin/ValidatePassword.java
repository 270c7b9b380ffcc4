/*
 * Checks a password against the login host with a form-encoded POST, sending the password flagged
 * rsaEncrypt and the version from HttpDataSource. build joins the endpoint path to the login host
 * via getUrl and passes getRequestMap() as form fields. Entity reports the result through its
 * boolean data field.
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

public class ValidatePassword extends ZNApi<ValidatePassword.Entity> {

	@ApiParam
	public String v = HttpDataSource.getInstance().getV();
	
	@ApiParam(rsaEncrypt = true)
	public String password;

	public ValidatePassword(String password) {
		this.password = password;
	}

	@Override
	public Flowable<Entity> build() {
		return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST_LOGIN, "/learn-login/clientapi/user/validatePassword.do"), getRequestMap());
	}

	public interface Api {
		@Headers({"Accept-Encoding:gzip"})
		@FormUrlEncoded
		@POST
		Flowable<Entity> of(@Url String url, @FieldMap Map<String, String> map);
	}

	public static class  Entity extends ZNResp {
	    
		/**
		 * As a primitive boolean it is false unless set to true, so isSuccessful never sees null.
		 */
		public boolean data;
		
		public boolean isSuccessful() {
			return data;
		}
	}
}
