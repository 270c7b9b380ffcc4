/*
 * Looks up a bank's code from a card number. The constructor stores the card number together with
 * the device ID from HttpDataSource. build posts both as a plain form, with no field marked for
 * encryption. Entity returns the looked-up value in body, alongside code and message.
 */
package com.pingan.base.module.http.api.withdraw;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.HttpDataSource;
import com.pingan.common.core.http.core.annotation.ApiParam;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 获取银行卡编码
 */
public class GetBankCardCode extends ZNApi<GetBankCardCode.Entity> {
	
	@ApiParam
	public String deviceId;
	@ApiParam
	public String cardNo;

	public GetBankCardCode(String cardNo) {
		this.deviceId = HttpDataSource.getInstance().getDeviceId();
		this.cardNo = cardNo;
	}

	@Override
	public Flowable<Entity> build() {
		Map<String, String> map = getRequestMap();
		return createApi(Api.class).of(
				getUrl(HttpCore.HostType.SERVER_HOST, "/hrmsv3_zn_payment/app/withdraw/getBankCardCode"), map);
	}

	public interface Api {
		@FormUrlEncoded
		@POST
		Flowable<Entity> of(@Url String url, @FieldMap Map<String, String> map);
	}

	public static class Entity {
		public String code;
		/**
		 * The looked-up value arrives here as a string. isSuccess judges success by code "0" alone
		 * and does not check body.
		 */
		public String body;
		public String message;

		public String getMsg() {
			return message;
		}

		public boolean isSuccess() {
			return "0".equals(code);
		}
	}

}
