/*
 * Claims one issued voucher by its send ID. build posts voucherSendId as a form field to the
 * receive endpoint. The reply is read directly into Entity, a ZNResp, rather than into a
 * GenericResp wrapper.
 */
package com.pingan.base.module.http.api.voucher;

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

public class ReceiveVoucher extends ZNApi<ReceiveVoucher.Entity> {

    /**
     * 券发放ID
     */
    @ApiParam
    public String voucherSendId;

    /**
     * voucherSendId is the only parameter and is sent as given.
     */
    public ReceiveVoucher(String voucherSendId) {
        this.voucherSendId = voucherSendId;
    }

    @Override
    public Flowable<Entity> build() {
        Map<String, String> map = getRequestMap();
        return createApi(Api.class)
                .of(getUrl(HttpCore.HostType.SERVER_HOST, "/hrmsv3_zn_payment/app/promotion/voucher/receive.do"),
                        map);
    }

    public interface Api {
        @FormUrlEncoded
        @POST
        Flowable<Entity> of(@Url String url, @FieldMap Map<String, String> map);
    }

    /**
     * Adds no response fields to ZNResp. It only carries named result codes for the failure cases,
     * so callers can compare them with the returned code.
     */
    public static class Entity extends ZNResp {
        /**
         * As the constant names say, 70012 means already received, 70011 means none are left, and
         * 70002 means the voucher has expired.
         */
        public static int VOUCHER_CANNOT_RECEIVE_REPEAT = 70012;
        public static int VOUCHER_NUM_NOT_ENOUGH        = 70011;
        public static int VOUCHER_EXPIRED               = 70002;

    }
}
