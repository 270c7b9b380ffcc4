/*
 * Posts getRequestMap() as a form body to the payment service's usable-voucher endpoint and parses
 * the reply as a GenericResp wrapping a List of Entity, one per voucher. No request fields are
 * declared here, so build() sends only what getRequestMap() supplies.
 */
package com.pingan.base.module.http.api.course;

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

public class SelCouponList extends ZNApi<GenericResp<List<SelCouponList.Entity>>>{

    @Override
    public Flowable<GenericResp<List<SelCouponList.Entity>>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/hrmsv3_zn_payment/app/promotion/voucher/list/canbeused"), getRequestMap());
    }

    public interface Api {
        @FormUrlEncoded
        @POST
        Flowable<GenericResp<List<SelCouponList.Entity>>> of(@Url String url, @FieldMap Map<String, String> paramsRequest);
    }

    public static class Entity{

        public String voucherId;
        public String voucherName;
        public int voucherAmt;
        public String voucherType;
        public String voucherDiscount;
        public String expiredEndDateStr;
        public String expiredEndDate;
        public String expiredStartDateStr;
        public String expiredStartDate;
        public boolean isNew;
        /**
         * Each voucher carries its own receive id, matching the voucherReceiveIds parameter that
         * GetCouponInfo and BuyCourse take.
         */
        public String voucherReceiveId;
    }

}
