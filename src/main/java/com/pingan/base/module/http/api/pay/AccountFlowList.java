/*
 * Pages through one currency's money flows by posting a form-encoded body. The flows can
 * optionally be limited to a month and filtered by event types. The constructor stores all five
 * filters as given. build sends them to the server-host URL, and the reply fills Entity with in
 * and out totals plus a Page of Flow rows. Getters divide amounts by 100, and the status helpers
 * match the status codes.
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
 * 账户流水列表
 */
public class AccountFlowList extends ZNApi<GenericResp<AccountFlowList.Entity>> {

	/**
	 * These three codes are the values currencyCode takes, and they match the keys of
	 * AccountBal.CurrencyMap.
	 */
	public static final String TYPE_BIRD_COIN = "bird_coin";
	public static final String TYPE_ZHI_DOU = "zhi_dou";
	public static final String TYPE_ZHI_PIAO = "zhi_piao";

	private static final String URL = "/hrmsv3_zn_payment/app/account/flow/list";

	public interface Api {
		@FormUrlEncoded
		@POST
		Flowable<GenericResp<Entity>> of(@Url String url, @FieldMap Map<String, String> map);
	}

	/**
	 * 查询月份，格式YYYY-MM	可以不传入，表示查询累计的账户流水
	 */
	@ApiParam(required = false)
	public String month;

	/**
	 * 货币类型（bird_coin，zhi_dou，zhi_piao）
	 */
	@ApiParam
	public String currencyCode;

	/**
	 * 每页行数
	 */
	@ApiParam
	public int numPerPage;

	/**
	 * 当前页号
	 */
	@ApiParam
	public int curPage;

	/**
	 * 事件类型（from 1 recharge;2 exchangeZhiPiaoToBirdCoin;3 exchangeZhipiaoToZhidou;
	 *4 payment;5 refund）
	 */
	@ApiParam
	public String eventTypes;

	public AccountFlowList(String month, String currencyCode, int numPerPage, int curPage, String eventTypes) {
		this.month = month;
		this.currencyCode = currencyCode;
		this.numPerPage = numPerPage;
		this.curPage = curPage;
		this.eventTypes = eventTypes;
	}

	public static class Entity {
		public double inTotalAmt;
		public double outTotalAmt;
		public Page page;

		/**
		 * 单位分，转成元
		 * @return 流入资金
		 */
		public double getInTotalAmt() {
			return inTotalAmt / 100;
		}

		/**
		 * 单位分，转成元
		 * @return 流出资金
		 */
		public double getOutTotalAmt() {
			return outTotalAmt / 100;
		}

		/**
		 * Returns true only when page, its list and at least one row all exist. A null page, a
		 * null list or an empty list gives false, so callers need no null checks of their own.
		 */
		public boolean hasRecord() {
			return page != null && page.list != null && !page.list.isEmpty();
		}

		public static class Page {
			public int endRowNum;
			public int fullListSize;
			public List<Flow> list;
			public int objectsPerPage;
			public int pageNumber;
			public String searchId;
			public int startRowNum;
		}

		public static class Flow {
			public double accountBal;
			public double amt;
			public String cardNo;
			public String createTime;
			public String name;
			/** 流水状态(0申请中，1已完成，2已退款) */
			public String status;


			/**
			 * 余额, 单位分，转成元
			 */
			public double getAccountBal() {
				return accountBal / 100;
			}

			/**
			 * 变动的交易金额，单位分，转成元
			 */
			public double getAmt() {
				return amt / 100;
			}

			public String getCardNo(){
				return cardNo;
			}

			/**
			 * The check uses the sign of the raw amount: 2550 counts as income, while -2550 and 0
			 * do not. getAmt keeps the sign, so -2550 shows as -25.5.
			 */
			public boolean isIncome() {
				return amt > 0;
			}

			/** 申请中 */
			public boolean isApplying() {
				// Each status helper compares the literal against status with equals. A null or
				// unknown status makes all three helpers return false.
				return "0".equals(status);
			}

			/** 已完成 */
			public boolean isDone() {
				return "1".equals(status);
			}

			/** 已退款 */
			public boolean isRefund() {
				return "2".equals(status);
			}
		}
	}

	@Override public Flowable<GenericResp<Entity>> build() {
		return createApi(Api.class).of(
			getUrl(HttpCore.HostType.SERVER_HOST, URL),
			getRequestMap());
	}
}
