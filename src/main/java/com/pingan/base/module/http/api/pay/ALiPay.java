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
 * 支付宝支付
 */
public class ALiPay extends ZNApi<GenericResp<ALiPay.Entity>> {
    /**
     * This request does not send the gzip header that the other endpoints send.
     */
    private static final String URL = "/hrmsv3_zn_payment/app/ali/pay";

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
     * 交易备注
     */
    @ApiParam(required = false)
    public String cmmt;

    /**
     * 用户名-paper-尊享会员，用户名-diamond-耀享会员
     */
    @ApiParam
    public String subject;

    /**
     * 充值档位配置的id（充值渠道为2才传入，并自动转化Rmb转成分）
     */
    @ApiParam(required = false)
    public String rechargeConfigId;

    public static class Entity {
        /**
         * 充值成功生成的订单Id，既返回给支付平台的OutTradeNo值
         */
        public String orderId;
        /**
         * Unlike WeiXinPay, the payment info here is a single string and not a structured object.
         */
        public String payInfo;
    }

    /**
     * @param amt      充值金额，单位是元，大于0的整数  应该传入分 所以*100
     * @param cmmt     交易备注
     * @param subject  用户名-paper-尊享会员，用户名-diamond-耀享会员
     * @param rechargeConfigId  充值配置id
     */
    public ALiPay(double amt, String cmmt, String subject, String rechargeConfigId) {
        // Yuan to fen, rounded to the nearest fen: 12.5 gives 1250, and 0.29 * 100, 28.999... in
        // double, gives 29. Amounts above about 21 million yuan overflow int.
        this.amt = (int) Math.round(amt*100);
        this.cmmt = cmmt;
        this.subject = subject;
        this.rechargeConfigId = rechargeConfigId;
    }

    @Override public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(
                getUrl(HttpCore.HostType.SERVER_HOST, URL),
                getRequestMap());
    }
}
