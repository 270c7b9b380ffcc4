/*
 * Unbinds a bank card once the withdrawal password is given. The constructor records the device
 * ID, the card binding ID and a password string made of the password, the current milliseconds and
 * a 32-character random string, joined by commas. build posts these as a form, with password
 * marked for RSA encryption. Entity reports success when code is "0".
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
 * 解绑银行卡
 */
public class DelBankCard extends ZNApi<DelBankCard.Entity> {
	
	@ApiParam
	public String deviceId;
	@ApiParam(rsaEncrypt = true)
	public String password;
	@ApiParam
    public String bankCardBindingId;

	public DelBankCard(String randomPsw, String bankCardId) {
		this.deviceId = HttpDataSource.getInstance().getDeviceId();
		// The time and random parts make each password string differ, even when the password is
		// the same.
		this.password = randomPsw + "," + System.currentTimeMillis() + "," + CommonUtil.getRandomString(32);
		this.bankCardBindingId = bankCardId;
	}

	@Override
	public Flowable<Entity> build() {
		Map<String, String> map = getRequestMap();
		return createApi(Api.class).of(
				getUrl(HttpCore.HostType.SERVER_HOST, "/hrmsv3_zn_payment/app/withdraw/unbundlingBankCard"), map);
	}

	public interface Api {
		@FormUrlEncoded
		@POST
		Flowable<Entity> of(@Url String url, @FieldMap Map<String, String> map);
	}

	public static class Entity {
		public String code;
		public String message;

		/**
		 * This getter is named getMessage, whereas ApplyWithdraw and BindCard use getMsg for the
		 * same field.
		 */
		public String getMessage() {
			return message;
		}

		/**
		 * A null code gives false.
		 */
		public boolean isSuccess() {
			return "0".equals(code);
		}
	}


}
