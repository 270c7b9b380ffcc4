/*
 * Asks the server for the payment status of one recharge order, passing its id in a GET query.
 * Unlike the other calls here, the reply is parsed straight into Entity, a ZNResp subclass whose
 * integer body holds the status. isStatusSuccessful compares that status with SUCCESS.
 */
package com.pingan.base.module.http.api.pay;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.ZNResp;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 查询充值记录的支付状态
 */
public class OrderRechargeStatus extends ZNApi<OrderRechargeStatus.Entity> {

    private static final String URL = "/hrmsv3_zn_payment/app/orderRecharge/status";

    public interface Api {
        @GET
        Flowable<Entity> of(@Url String shortUrl, @QueryMap Map<String, String> map);
    }

    @ApiParam
    public String id;

    public OrderRechargeStatus(String id) {
        this.id = id;
    }

    /**
     * {"meta":{},"body":2}
     */
    public static class Entity extends ZNResp {
        public int body;

        public static final int SUCCESS = 2;

        /**
         * Only a body of 2 counts as success. Any other value, such as 1 or a body left at its
         * default of 0, gives false.
         */
        public boolean isStatusSuccessful() {
            return SUCCESS == body;
        }
    }

    @Override public Flowable<Entity> build() {
        return createApi(Api.class).of(
            getUrl(HttpCore.HostType.SERVER_HOST, URL),
            getRequestMap());
    }
}
