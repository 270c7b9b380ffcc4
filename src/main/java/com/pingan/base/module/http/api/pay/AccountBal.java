/*
 * Reads the account balances with a GET that declares no @ApiParam fields, so the query holds only
 * what getRequestMap supplies on its own. The reply fills Entity with per-currency amounts, a
 * total and a user id. CurrencyMap getters divide the raw amounts by 100 for display.
 */
package com.pingan.base.module.http.api.pay;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.model.GenericResp;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 账户信息
 */
public class AccountBal extends ZNApi<GenericResp<AccountBal.Entity>> {

    private static final String URL = "/hrmsv3_zn_payment/app/account/bal";

    public interface Api {
        @GET
        Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> map);
    }

    public static class Entity {
        /**
        {
            "amtByCurrencyMap": {
                "bird_coin": 384000,
                "zhi_dou": 318900,
                "zhi_piao": 36000
            },
            "amtWithRMBByCurrencyMap": {
                "bird_coin": 384000,
                "zhi_dou": 318900,
                "zhi_piao": 9000000
            },
            "totalBalanceAmt": 906900
        }
         */

        public CurrencyMap amtByCurrencyMap;
        public CurrencyMap amtWithRMBByCurrencyMap;
        /**
         * Unlike the CurrencyMap amounts, totalBalanceAmt has no dividing getter, so it reaches
         * callers exactly as sent.
         */
        public double totalBalanceAmt;
        public String userId;

        /**
         * The field names match the JSON keys in the sample above. They are also the currency
         * codes held in AccountFlowList's TYPE_ constants.
         */
        public static class CurrencyMap {
            public double bird_coin;
            public double zhi_dou;
            public double zhi_piao;

            /**
             * 单位分，转成元
             * @return 鸟币数量
             */
            public double getBirdCoin() {
                // The division is done in double, so fractions survive: 384000 gives 3840.0 and
                // 150 gives 1.5. getZhiDou and getZhiPiao work the same way.
                return bird_coin / 100;
            }

            /**
             * 单位分，转成元
             * @return 智豆数量
             */
            public double getZhiDou() {
                return zhi_dou / 100;
            }

            /**
             * 单位分，转成元
             * @return 智票数量
             */
            public double getZhiPiao() {
                return zhi_piao / 100;
            }
        }
    }

    @Override public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(
            getUrl(HttpCore.HostType.SERVER_HOST, URL),
            getRequestMap());
    }
}
