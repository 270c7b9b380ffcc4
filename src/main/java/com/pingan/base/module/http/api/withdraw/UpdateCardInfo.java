/*
 * Builds one form-encoded POST to the withdraw updateBankCardBinding path on the server host, with
 * the reply read as a GenericResp of Boolean. The constructor fills six fields marked @ApiParam.
 * build() then creates the Retrofit Api through createApi, resolves the full address with getUrl
 * and posts what getRequestMap() returns as the form fields.
 */
package com.pingan.base.module.http.api.withdraw;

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
 * ============================================================
 * 描  述：修改银行卡信息
 * ============================================================
 */

public class UpdateCardInfo extends ZNApi<GenericResp<Boolean>> {
    @ApiParam
    public String bankCardBindingId;
    @ApiParam
    public String bankCode;
    @ApiParam
    public String mobile;
    @ApiParam
    public String province;
    @ApiParam
    public String city;
    @ApiParam
    public String bankDeposit;

    /**
     * All six values are stored exactly as given, with no checks for null or empty strings.
     */
    public UpdateCardInfo(String bankCardBindingId, String bankCode, String mobile, String province, String city,
            String bankDeposit) {
        this.bankCardBindingId = bankCardBindingId;
        this.bankCode = bankCode;
        this.mobile = mobile;
        this.province = province;
        this.city = city;
        this.bankDeposit = bankDeposit;
    }

    @Override
    public Flowable<GenericResp<Boolean>> build() {
        Api api = createApi(Api.class);
        return api.of(getUrl(HttpCore.HostType.SERVER_HOST, "/hrmsv3_zn_payment/app/withdraw/updateBankCardBinding"),
                getRequestMap());
    }

    public interface Api {
        @FormUrlEncoded
        @POST
        Flowable<GenericResp<Boolean>> of(@Url String url, @FieldMap Map<String, String> options);
    }
}
