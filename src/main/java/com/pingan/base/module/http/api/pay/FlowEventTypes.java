/*
 * Fetches the flow event types for one currency code by posting the code as a form field. The
 * reply is a list of key and value pairs held in Entity. The constructor only stores the code,
 * which takes the same values as AccountFlowList's TYPE_ constants.
 */
package com.pingan.base.module.http.api.pay;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.GenericResp;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 资金流水的事件类型
 */
public class FlowEventTypes extends ZNApi<GenericResp<List<FlowEventTypes.Entity>>> {

	private static final String URL = "/hrmsv3_zn_payment/app/account/flow/event/types";

	public interface Api {
		@FormUrlEncoded
		@POST
		Flowable<GenericResp<List<Entity>>> of(@Url String url, @FieldMap Map<String, String> map);
	}

	/**
	 * 货币类型，bird_coin，zhi_dou，zhi_piao
	 */
	@ApiParam
	public String currencyCode;

	public FlowEventTypes(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	/**
	 * The class offers no lookup by key, so callers search the returned list themselves.
	 */
	public static class Entity {
		public String key;
		public String value;
	}

	@Override public Flowable<GenericResp<List<Entity>>> build() {
		return createApi(Api.class).of(
			getUrl(HttpCore.HostType.SERVER_HOST, URL),
			getRequestMap());
	}
}
