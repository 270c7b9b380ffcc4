/*
 * Fetches the vouchers the user can still receive. build posts the request map as a form to the
 * unreceived-list endpoint. The reply maps into Entity, which extends ZNResp and adds the list as
 * body.
 */
package com.pingan.base.module.http.api.voucher;

import com.pingan.base.module.http.model.UnuseCoupons;
import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.model.ZNResp;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class UnreceivedVoucherList extends ZNApi<UnreceivedVoucherList.Entity> {

    @Override
    public Flowable<Entity> build() {
        Map<String, String> map = getRequestMap();
        return createApi(Api.class)
                .of(getUrl(HttpCore.HostType.SERVER_HOST, "/hrmsv3_zn_payment/app/promotion/voucher/list/unreceived.do"),
                        map);
    }

    public interface Api {
        @FormUrlEncoded
        @POST
        Flowable<Entity> of(@Url String url, @FieldMap Map<String, String> map);
    }

    public static class Entity extends ZNResp {
        /**
         * Unlike QueryMyVoucher, the UnuseCoupons list is a field of the response itself, not of a
         * nested payload Entity.
         */
        public List<UnuseCoupons> body;

    }
}
