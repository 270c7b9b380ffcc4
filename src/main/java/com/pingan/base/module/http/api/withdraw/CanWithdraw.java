/*
 * Checks whether the user can withdraw, decoding the answer from a single code string. build posts
 * the request map as a form. Entity then answers three yes/no questions, each by comparing code
 * with its own fixed value.
 */
package com.pingan.base.module.http.api.withdraw;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 是否能提现
 */

public class CanWithdraw extends ZNApi<CanWithdraw.Entity> {

	@Override
	public Flowable<Entity> build() {
		Map<String, String> map = getRequestMap();
		return createApi(Api.class).of(
				getUrl(HttpCore.HostType.SERVER_HOST, "/hrmsv3_zn_payment/app/withdraw/canUseFlowContribution"), map);
	}

	public interface Api {
		@FormUrlEncoded
		@POST
		Flowable<Entity> of(@Url String url, @FieldMap Map<String, String> map);
	}

	/**
	 * Each check is true unless code equals its own value. With code "30014", isBindCard is false
	 * while isSetPsw and isShowWithdraw stay true. A null code makes all three true.
	 */
	public static class Entity {
		public String code;
		
		public boolean isSetPsw() {
	        return !"30013".equals(code);
        }

		public boolean isBindCard() {
	        return !"30014".equals(code);
        }

		public boolean isShowWithdraw() {
	        return !"30040".equals(code);
        }
	}
}
