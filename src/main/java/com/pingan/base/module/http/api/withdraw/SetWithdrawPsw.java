/*
 * Sets the withdrawal password, sending it twice along with an SMS code. The constructor turns
 * password, password2 and the SMS code into comma-joined strings that all end with one timestamp
 * and one random suffix. All three fields are marked for RSA encryption, and build posts them with
 * the device ID as a form.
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
 * 设置提现密码
 */
public class SetWithdrawPsw extends ZNApi<SetWithdrawPsw.Entity> {
	@ApiParam
	public String deviceId;
	@ApiParam(rsaEncrypt = true)
	public String password;
	@ApiParam(rsaEncrypt = true)
	public String password2;
	@ApiParam(rsaEncrypt = true)
	public String smsCode;

	/**
	 * The two passwords are not compared here; each is sent as given.
	 */
	public SetWithdrawPsw(String password, String password2, String randomCard) {
		this.deviceId = HttpDataSource.getInstance().getDeviceId();
		long time = System.currentTimeMillis();
		String val = CommonUtil.getRandomString(32);
		// One time and one val serve all three fields. With time 123 and suffix r, they read
		// "p1,123,r", "p2,123,r" and "c,123,r".
		this.password = password + "," + time + "," + val;
		this.password2 = password2 + "," + time + "," + val;
		this.smsCode = randomCard + "," + time + "," + val;
	}

	@Override
	public Flowable<Entity> build() {
		Map<String, String> map = getRequestMap();
		return createApi(Api.class).of(
				getUrl(HttpCore.HostType.SERVER_HOST, "/hrmsv3_zn_payment/app/withdraw/setWithdrawPassword"), map);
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
		 * Success means code "0"; a null code is a failure.
		 */
		public boolean isSuccess() {
			return "0".equals(code);
		}
	}


}
