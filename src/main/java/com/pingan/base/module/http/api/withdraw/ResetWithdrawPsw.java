/*
 * Resets the withdrawal password, confirmed by an SMS code. The constructor builds the new
 * password and the SMS code as comma-joined strings ending in the same timestamp and random
 * suffix. Both are marked for RSA encryption. build posts them with the device ID as a form, and
 * Entity reports success when code is "0".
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
 * 重置提现密码
 */
public class ResetWithdrawPsw extends ZNApi<ResetWithdrawPsw.Entity> {
	@ApiParam
	public String deviceId;
	@ApiParam(rsaEncrypt = true)
	public String password;
	@ApiParam(rsaEncrypt = true)
	public String smsCode;

	/**
	 * The first argument becomes password and the second becomes smsCode. Swapping them would send
	 * each value under the wrong field.
	 */
	public ResetWithdrawPsw(String randomPsw, String randomCard) {
		this.deviceId = HttpDataSource.getInstance().getDeviceId();
		// time and val are read once and shared, so both strings carry identical time and random
		// parts.
		long time = System.currentTimeMillis();
		String val = CommonUtil.getRandomString(32);
		this.password = randomPsw + "," + time + "," + val;
		this.smsCode = randomCard + "," + time + "," + val;
	}

	@Override
	public Flowable<Entity> build() {
		Map<String, String> map = getRequestMap();
		return createApi(Api.class).of(
				getUrl(HttpCore.HostType.SERVER_HOST, "/hrmsv3_zn_payment/app/withdraw/resetWithdrawPassword"), map);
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
		 * A null code, or any code other than "0", is a failure.
		 */
		public boolean isSuccess() {
			return "0".equals(code);
		}
	}


}
