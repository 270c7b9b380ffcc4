/*
 * Asks the payment service for the amount to pay on a course price after applying the given
 * voucher receipt ids. It posts getRequestMap() as a form body to the voucher trade endpoint. The
 * bare Entity reply carries code, message and a Body with realPayAmt, and isSuccess() is true only
 * for code "0".
 */
package com.pingan.base.module.http.api.course;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.annotation.ApiParam;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class GetCouponInfo extends ZNApi<GetCouponInfo.Entity>{

    @ApiParam
    public int coursePrice;
    @ApiParam
    public String voucherReceiveIds;

    public GetCouponInfo(int coursePrice,String voucherReceiveIds) {
        this.coursePrice = coursePrice;
        this.voucherReceiveIds = voucherReceiveIds;
    }

    @Override
    public Flowable<Entity> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/hrmsv3_zn_payment/app/promotion/voucher/trade/course/info"), getRequestMap());
    }

    public interface Api {
        @FormUrlEncoded
        @POST
        Flowable<Entity> of(@Url String url, @FieldMap Map<String, String> paramsRequest);
    }

    public static class Entity{

        public String code;
        public String message;
        public Body body;

        public static class Body {
            public int realPayAmt;
        }

        public String getMsg() {
            return message;
        }

        public boolean isSuccess(){
            return  "0".equals(code);
        }
    }
}
