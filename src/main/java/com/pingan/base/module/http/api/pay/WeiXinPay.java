/*
 * Starts a WeChat Pay recharge by posting the channel, amount, subject and recharge config id as
 * form fields to the server-host URL. The constructor turns a yuan amount into the integer fen
 * field. The reply fills Entity with an order id and a PayInfo block.
 */
package com.pingan.base.module.http.api.pay;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.GenericResp;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 微信支付
 */
public class WeiXinPay extends ZNApi<GenericResp<WeiXinPay.Entity>> {
	private static final String URL = "/hrmsv3_zn_payment/app/weixin/pay";

	public interface Api {
		@FormUrlEncoded
		@POST
		Flowable<GenericResp<Entity>> of(@Url String url, @FieldMap Map<String, String> map);
	}

	/**
	 * 充值渠道，0充值鸟币-购买商品，1-兑换智豆-订单购买，2-充值鸟币-会员购买, 3-充值智品-会员购买
	 */
	@ApiParam
	public int rechargeChannel = 2;

	/**
	 * 充值金额，单位是分，大于0的整数
	 */
	@ApiParam
	public int amt;

	/**
	 * 用户名-paper-尊享会员，用户名-diamond-耀享会员
	 */
	@ApiParam
	public String subject;

	/**
	 * 充值档位配置的id（充值渠道为2才传入，并自动转化Rmb转成分）
	 */
	@ApiParam
	public String rechargeConfigId;

	public static class Entity {
		public String orderId;
		public PayInfo payInfo;

		/**
		 * PayInfo carries the values the server returns for the client payment step. timestamp is
		 * a long; the other five fields are strings kept exactly as sent.
		 */
		public static class PayInfo {
			public String noncestr;
			public String package_value;
			public String partnerid;
			public String prepayid;
			public String sign;
			public long timestamp;
		}
	}

	/**
	 * @param amt          充值金额，单位是元，大于0的整数  应该传入分 所以*100
	 * @param subject      用户名-paper-尊享会员，用户名-diamond-耀享会员
	 * @param rechargeConfigId  充值配置id
	 */
	public WeiXinPay(double amt, String subject, String rechargeConfigId) {
		// The yuan value is rounded to the nearest fen, so float error does not drop
		// one fen.
		this.amt = (int) Math.round(amt * 100);
		// For example, 19.99 yuan is sent as 1999 fen. As with ALiPay, amounts above about 21
		// million yuan overflow the int amt field.
		this.subject = subject;
		this.rechargeConfigId = rechargeConfigId;
	}

	@Override public Flowable<GenericResp<Entity>> build() {
		return createApi(Api.class).of(
			getUrl(HttpCore.HostType.SERVER_HOST, URL),
			getRequestMap());
	}
}
