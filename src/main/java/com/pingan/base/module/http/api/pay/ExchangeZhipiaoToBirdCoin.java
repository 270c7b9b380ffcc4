/*
 * Exchanges a whole number of zhipiao for bird coin by posting the amount, scaled by 100, as a
 * single form field. The reply is read as a bare ZNResp.
 */
package com.pingan.base.module.http.api.pay;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.ZNResp;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 智票兑换鸟币
 */
public class ExchangeZhipiaoToBirdCoin extends ZNApi<ZNResp> {

	private static final String URL = "/hrmsv3_zn_payment/app/account/exchange/zhipiao/to/bird";

	public interface Api {
		@FormUrlEncoded
		@POST
		Flowable<ZNResp> of(@Url String url, @FieldMap Map<String, String> map);
	}

	/**
	 * 智票金额
	 */
	@ApiParam
	public int zhipiaoAmt;

	/**
	 * The argument is in whole units, so 25 is sent as 2500. Values above 21474836 overflow int
	 * and wrap to a negative amount.
	 */
	public ExchangeZhipiaoToBirdCoin(int zhipiaoAmt) {
		// 单位分
		this.zhipiaoAmt = zhipiaoAmt * 100;
	}

	@Override public Flowable<ZNResp> build() {
		return createApi(Api.class).of(
			getUrl(HttpCore.HostType.SERVER_HOST, URL),
			getRequestMap());
	}
}
