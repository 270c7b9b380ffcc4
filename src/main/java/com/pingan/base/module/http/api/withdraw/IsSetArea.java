/*
 * Checks whether the bound card has its opening bank and region set. Unlike the form POST requests
 * in this package, build sends bankCardBindingId as query parameters of a GET. The reply's Entity
 * carries a status string and the card's binding details.
 */
package com.pingan.base.module.http.api.withdraw;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.GenericResp;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 检查绑定卡的开户行及地区
 */

public class IsSetArea extends ZNApi<GenericResp<IsSetArea.Entity>> {

	@ApiParam
	public String bankCardBindingId;

	public IsSetArea(String bankCardId) {
		this.bankCardBindingId = bankCardId;
	}

	@Override
	public Flowable<GenericResp<Entity>> build() {
		Map<String, String> params = getRequestMap();
		return createApi(Api.class)
				.of(getUrl(HttpCore.HostType.SERVER_HOST, "/hrmsv3_zn_payment/app/withdraw/checkBankDepositAndDistrict"),
						params);

	}

	public interface Api {
		@GET
		Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> map);
	}

	public static class Entity {
		public String status;
		public BankBindingInfo bankBindingInfo;
	}

	/**
	 * The card details sent back in the reply: binding ID, card number, bank code and mobile.
	 */
	public static class BankBindingInfo {
		public String bankCardBindingId;
		public String cardNo;
		public String bankCode;
		public String mobile;
	}

}
