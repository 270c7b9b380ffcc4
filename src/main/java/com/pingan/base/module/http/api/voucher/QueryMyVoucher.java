/*
 * Requests one page of the vouchers already received, filtered by state, and returns the reply as
 * a GenericResp whose Entity holds a list of UnuseCoupons. The constructor fills the three
 * @ApiParam fields. build then takes the request map, forms the full URL on the server host and
 * issues a form-encoded POST through the Retrofit Api interface, returning a Flowable.
 */
package com.pingan.base.module.http.api.voucher;

import com.pingan.base.module.http.model.UnuseCoupons;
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

public class QueryMyVoucher extends ZNApi<GenericResp<QueryMyVoucher.Entity>> {

    @ApiParam
    public String curPage;

    @ApiParam
    public String numPerPage;

    @ApiParam
    public String queryType;   //1未使用、2已使用、3已过期

    /**
     * Page number and page size are kept as the strings given. voucherType must not be null,
     * because its value is read here.
     */
    public QueryMyVoucher(String curPage, String numPerPage, VoucherType voucherType) {
        this.curPage = curPage;
        this.numPerPage = numPerPage;
        // Stores the enum's code, so USED becomes "2".
        this.queryType = voucherType.value;
    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        Map<String, String> map = getRequestMap();
        // getUrl joins the path to the SERVER_HOST base. The @Url parameter in Api lets that full
        // URL replace the Retrofit base URL.
        return createApi(Api.class)
                .of(getUrl(HttpCore.HostType.SERVER_HOST, "/hrmsv3_zn_payment/app/promotion/voucher/list/received"),
                        map);
    }

    public interface Api {
        @FormUrlEncoded
        @POST
        Flowable<GenericResp<Entity>> of(@Url String url, @FieldMap Map<String, String> map);
    }

    /**
     * 兑换券类型 1-未使用 2-已使用 3-已过期
     */
    public enum VoucherType {
        UNUSED ("1"),
        USED    ("2"),
        EXPIRED ("3");

        public String value;

        private VoucherType(String value) {
            this.value = value;
        }
    }

    /**
     * Only the list field is mapped from the reply payload.
     */
    public static class Entity {
        public List<UnuseCoupons> list;
    }
}
