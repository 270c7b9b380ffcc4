/*
 * Asks whether a withdrawal password has been set. build posts the request map as a form and sends
 * no fields of its own. Entity holds code and message.
 */
package com.pingan.base.module.http.api.withdraw;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 是否设置过提现密码
 */
public class IsSetPsw extends ZNApi<IsSetPsw.Entity> {

	@Override
	public Flowable<Entity> build() {
		Map<String, String> map = getRequestMap();
		return createApi(Api.class).of(
				getUrl(HttpCore.HostType.SERVER_HOST, "/hrmsv3_zn_payment/app/withdraw/isSetWithdrawPassword"), map);
	}

	public interface Api {
		@FormUrlEncoded
		@POST
		Flowable<Entity> of(@Url String url, @FieldMap Map<String, String> map);
	}

	public static class Entity {
		public String code;
		public String message;

		public String getMessage() {
			return message;
		}

		/**
		 * True only for code "0". Any other code, or null, gives false.
		 */
		public boolean isSuccess() {
			return "0".equals(code);
		}
	}


}
