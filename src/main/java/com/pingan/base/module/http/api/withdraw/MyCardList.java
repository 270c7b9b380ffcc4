/*
 * Fetches the user's bound bank cards. build posts the request map as a form. The reply is read as
 * a GenericResp whose payload is a list of Entity, one per card.
 */
package com.pingan.base.module.http.api.withdraw;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.model.GenericResp;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 银行卡列表
 */
public class MyCardList extends ZNApi<GenericResp<List<MyCardList.Entity>>> {

	@Override
	public Flowable<GenericResp<List<Entity>>> build() {
		Map<String, String> map = getRequestMap();
		return createApi(Api.class).of(
				getUrl(HttpCore.HostType.SERVER_HOST, "/hrmsv3_zn_payment/app/withdraw/myBankCardList"), map);
	}

	public interface Api {
		@FormUrlEncoded
		@POST
		Flowable<GenericResp<List<Entity>>> of(@Url String url, @FieldMap Map<String, String> map);
	}

	/**
	 * bankCardBindingId is the field that ApplyWithdraw, DelBankCard and IsSetArea send under the
	 * same name as their card ID.
	 */
	public static class Entity {
		public String bankCode;
		public String cardNo;
        public String bankCardBindingId;
	}


}
