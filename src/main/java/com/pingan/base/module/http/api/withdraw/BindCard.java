/*
 * Binds a bank card for withdrawals. The constructor copies the card and account details, then
 * builds the SMS code and password as comma-joined strings that end with the same timestamp and
 * random suffix. Both of those fields are marked for RSA encryption. build posts all @ApiParam
 * fields as a form to the binding endpoint, and Entity reports success when code is "0".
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
 * 绑卡
 */
public class BindCard extends ZNApi<BindCard.Entity> {
	@ApiParam
	public String deviceId;
	@ApiParam
	public String bankCode;
	@ApiParam
	public String cardNo;
	@ApiParam
	public String idNo;
	@ApiParam
	public String userName;
	@ApiParam
	public String mobile;
	@ApiParam
	public String province;
	@ApiParam
	public String city;
	@ApiParam
	public String bankDeposit;
	@ApiParam(rsaEncrypt = true)
	public String smsCode;
	@ApiParam(rsaEncrypt = true)
	public String password;

	/**
	 * Takes ten string arguments in a fixed order. userId is stored as idNo, and randomCard
	 * becomes the SMS code.
	 */
	public BindCard(String bankCode, String cardNo, String userId, String userName, String mobile, String province, String city, String bankDeposit, String randomCard, String randomPsw) {
		this.deviceId = HttpDataSource.getInstance().getDeviceId();
		this.bankCode = bankCode;
		this.cardNo = cardNo;
		this.idNo = userId;
		this.userName = userName;
		this.mobile = mobile;
		this.province = province;
		this.city = city;
		this.bankDeposit = bankDeposit;
		// time and val are read once, so smsCode and password carry the same suffix. Calling
		// currentTimeMillis and getRandomString separately for each field would give them
		// different suffixes.
		long time = System.currentTimeMillis();
		String val = CommonUtil.getRandomString(32);
		// With randomCard "x", time 123 and random string "y", smsCode becomes "x,123,y".
		this.smsCode = randomCard + "," + time + "," + val;
		this.password = randomPsw + "," + time + "," + val;
	}

	@Override
	public Flowable<Entity> build() {
		Map<String, String> map = getRequestMap();
		return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/hrmsv3_zn_payment/app/withdraw/bindingBankCard"), map);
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
		 * A null code, or any code other than "0", counts as failure.
		 */
		public boolean isSuccess() {
			return "0".equals(code);
		}
	}

}
