/*
 * Asks what fees a withdrawal of a given amount incurs and what the user would receive. The
 * constructor stores the amount as an int. build sends it through getRequestMap as query
 * parameters of a GET. The reply's Entity holds the expected amount and a list of named fees.
 */
package com.pingan.base.module.http.api.withdraw;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.GenericResp;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class QueryTax extends ZNApi<GenericResp<QueryTax.Entity>> {

    @ApiParam
    public int                 withdrawAmt;

    /**
     * The amount is an int, so fractional values cannot be expressed. Callers must pass it in
     * whatever unit the server expects.
     */
    public QueryTax(int amt) {
        this.withdrawAmt = amt;
    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        Map<String, String> params = getRequestMap();
        return createApi(Api.class)
                .of(getUrl(HttpCore.HostType.SERVER_HOST, "/hrmsv3_zn_payment/app/withdraw/getWithdrawFee"), params);
    }

    public interface Api {
        @GET
        Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> params);
    }

    /**
     * Entity and Fee are inner classes, not static nested ones, so each instance belongs to an
     * enclosing QueryTax. Their getters and setters only read and write the public fields.
     */
    public class Entity {
        /**
         * The expected amount the server returns, as an int.
         */
        public int       expectAmt;
        public ArrayList<Fee> fees;

        public int getExpectAmt() {
            return expectAmt;
        }

        public ArrayList<Fee> getFees() {
            return fees;
        }

        public void setExpectAmt(int expectAmt) {
            this.expectAmt = expectAmt;
        }

        public void setFees(ArrayList<Fee> fees) {
            this.fees = fees;
        }
    }

    /**
     * One line of the fee breakdown, made of a display name and an int value.
     */
    public class Fee {
        public String    feeName;
        public int feeValue;

        public String getFeeName() {
            return feeName;
        }

        public int getFeeValue() {
            return feeValue;
        }

        public void setFeeName(String feeName) {
            this.feeName = feeName;
        }

        public void setFeeValue(int feeValue) {
            this.feeValue = feeValue;
        }
    }
}
