/*
 * Places a purchase request for one store course. The constructor takes the course id and name,
 * the pay and sale prices and the voucher receipt ids, and build() posts getRequestMap() as a form
 * body to the buy endpoint. The reply is a bare Entity whose code decides success.
 */
package com.pingan.base.module.http.api.course;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.annotation.ApiParam;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class BuyCourse extends ZNApi<BuyCourse.Entity>{

    @ApiParam
    public String storeCourseId;
    @ApiParam
    public String storeCourseName;
    @ApiParam
    public int payPrice;
    @ApiParam
    public int courseSalePrice;
    @ApiParam
    public String voucherReceiveIds;

    public BuyCourse(String storeCourseId, String storeCourseName, int payPrice, int courseSalePrice,String voucherReceiveIds) {
        this.storeCourseId = storeCourseId;
        this.storeCourseName = storeCourseName;
        this.payPrice = payPrice;
        this.courseSalePrice = courseSalePrice;
        this.voucherReceiveIds = voucherReceiveIds;
    }

    @Override
    public Flowable<Entity> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/course/pay/buyCourse.do"), getRequestMap());
    }

    public interface Api {
        @Headers("Accept-Encoding:gzip")
        @FormUrlEncoded
        @POST
        Flowable<Entity> of(@Url String url, @FieldMap Map<String, String> paramsRequest);
    }

    public static class Entity{

        public String code;
        public String message;

        public String getMsg() {
            return message;
        }

        /**
         * True only when code is exactly the string "0"; a null code or "1" gives false. Because
         * equals is called on the literal, a null code cannot throw.
         */
        public boolean isSuccess(){
            return  "0".equals(code);
        }
    }
}
