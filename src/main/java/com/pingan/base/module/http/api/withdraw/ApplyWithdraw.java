/*
 * Submits a withdrawal of a given amount to a bound bank card, authorised by the withdrawal
 * password. The constructor fills the device ID, amount, card binding ID and a password string.
 * build posts them as a form, with the password field marked for RSA encryption. Entity reports
 * success when code is "0".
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
 * 申请提现
 */
public class ApplyWithdraw extends ZNApi<ApplyWithdraw.Entity> {
	
	@ApiParam
	public String deviceId;
	@ApiParam(rsaEncrypt = true)
	public String password;
	@ApiParam
	public String amt;
	@ApiParam
	public String bankCardBindingId;

	public ApplyWithdraw(String randomPsw, String withdrawAmt, String bankCardId) {
		// The device ID is read from the shared HttpDataSource instance at construction time.
		this.deviceId = HttpDataSource.getInstance().getDeviceId();
		// The password is sent as three comma-joined parts: the given password, the current time
		// in milliseconds and CommonUtil.getRandomString(32). Two requests with the same password
		// therefore produce different strings.
		this.password = randomPsw + "," + System.currentTimeMillis() + "," + CommonUtil.getRandomString(32);
		this.amt = withdrawAmt;
		this.bankCardBindingId = bankCardId;
	}

	@Override
	public Flowable<Entity> build() {
		Map<String, String> map = getRequestMap();
		return createApi(Api.class).of(
				getUrl(HttpCore.HostType.SERVER_HOST, "/hrmsv3_zn_payment/app/withdraw/applyWithdraw"), map);
	}

	public interface Api {
		@FormUrlEncoded
		@POST
		Flowable<Entity> of(@Url String url, @FieldMap Map<String, String> map);
	}

	public static class Entity {
		public String code;
		public String message;

		public String getMsg() {
			return message;
		}

		/**
		 * The comparison starts from the constant, so a null code gives false rather than an
		 * exception.
		 */
		public boolean isSuccess() {
			return "0".equals(code);
		}
	}


}
