/*
 * Asks the server how many received vouchers are in each state and returns the counts in a
 * GenericResp Entity. The class declares no fields of its own. build posts whatever getRequestMap
 * returns as a form to the count endpoint and returns the Flowable from the Api interface.
 */
package com.pingan.base.module.http.api.voucher;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.model.GenericResp;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 类描述：查询已领取券的张数
 */
public class QueryVoucherCount extends ZNApi<GenericResp<QueryVoucherCount.Entity>> {

    @Override
    public Flowable<GenericResp<Entity>> build() {
        // No @ApiParam fields are declared here, so the map holds only what getRequestMap supplies
        // by itself.
        Map<String, String> map = getRequestMap();
        return createApi(Api.class)
                .of(getUrl(HttpCore.HostType.SERVER_HOST, "/hrmsv3_zn_payment/app/promotion/voucher/count/received"),
                        map);
    }

    public interface Api {
        @FormUrlEncoded
        @POST
        Flowable<GenericResp<Entity>> of(@Url String url, @FieldMap Map<String, String> map);
    }

    /**
     * Three counters, for expired, unused and used vouchers. The field names must match the
     * reply's keys exactly as spelled.
     */
    public static class Entity implements Serializable {
        public int expiredCounts;
        public int unuserdCounts;
        public int userdCounts;
    }
}
