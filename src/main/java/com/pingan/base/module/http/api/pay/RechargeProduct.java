/*
 * Lists the recharge tiers for a channel by posting the channel as a form field. There is no
 * constructor, so the channel stays at its default of 2 unless a caller sets the public field
 * before build. Each Entity row holds a tier id, a bird-coin amount and an rmb amount.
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
 * 充值档位接口
 */
public class RechargeProduct extends ZNApi<GenericResp<List<RechargeProduct.Entity>>> {

    private static final String URL = "/hrmsv3_zn_payment/app/recharge/products";

    public interface Api {
        @FormUrlEncoded
        @POST
        Flowable<GenericResp<List<Entity>>> of(@Url String url, @FieldMap Map<String, String> map);
    }

    /**
     * 充值渠道，0充值鸟币-购买商品，1-兑换智豆-订单购买，2-充值鸟币-会员购买, 3-充值智品-会员购买
     */
    @ApiParam
    public int rechargeChannel = 2;


    public static class Entity {
        /**
         * id : rechargeConfig-2a797239af974236a2ef8d6109b257a3
         * birdAmt : 20000
         * rmb : 20000
         */

        public double birdAmt;
        public String id;
        public double rmb;

        /**
         * 鸟币数量，由于传入的单位是分，而需要呈现处理啊的单位为元，所以需要除以100
         */
        public double getBirdAmt() {
            // The division is done in double, so the sample's 20000 gives 200.0 and a value such
            // as 1999 keeps its fraction as 19.99. getRmb works the same way.
            return birdAmt / 100;
        }

        /**
         * 人民币，由于传入的单位是分，而需要呈现处理啊的单位为元，所以需要除以100
         */
        public double getRmb() {
            return rmb / 100;
        }
    }

    @Override public Flowable<GenericResp<List<Entity>>> build() {
        return createApi(Api.class).of(
            getUrl(HttpCore.HostType.SERVER_HOST, URL),
            getRequestMap());
    }
}
