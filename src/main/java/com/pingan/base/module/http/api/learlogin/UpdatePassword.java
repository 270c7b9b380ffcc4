/*
 * Changes the user's password by sending the old and new values, both flagged rsaEncrypt, to the
 * login host. Unlike the POST calls, Api uses GET with QueryMap, so the getRequestMap() entries
 * travel in the URL query. v comes from KeyUtil rather than HttpDataSource.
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

/**
 * 
 * 修改用户密码
 */
public class UpdatePassword extends ZNApi<UpdatePassword.Entity> {

	@ApiParam(rsaEncrypt = true)
	public String oldPassword;
	
	@ApiParam(rsaEncrypt = true)
	public String newPassword;
	
	@ApiParam
	public String v = KeyUtil.getKeyVesion();

	public UpdatePassword(String oldPassword, String newPassword) {
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
	}

	@Override
	public Flowable<Entity> build() {
		return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST_LOGIN, "/learn-login/updatePassword.do"), getRequestMap());
	}

	public interface Api {
		@Headers({"Accept-Encoding:gzip"})
		@GET
		Flowable<Entity> of(@Url String url, @QueryMap Map<String, String> map);
	}

	/**
	 * isSuccess is kept as the raw string from the reply, not converted to a boolean.
	 */
	public static class Entity extends ZNResp {

		public String isSuccess;

		public String getIsSuccess() {
			return isSuccess;
		}
	}

}
