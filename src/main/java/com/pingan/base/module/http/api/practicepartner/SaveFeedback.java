/*
 * Sends a reasonable-or-not feedback flag for one question record as a form-encoded POST, with
 * getRequestMap() supplying the form fields.
 */
package com.pingan.base.module.http.api.practicepartner;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.ZNResp;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class SaveFeedback extends ZNApi<ZNResp> {

    @ApiParam
    public int isReasonable;
    @ApiParam
    public String questionRecordId;

    public SaveFeedback(boolean isReasonable, String questionRecordId) {
        // The boolean is sent as 1 for true and 0 for false, which is why the field is an int.
        this.isReasonable = isReasonable?1:0;
        this.questionRecordId = questionRecordId;
    }

    @Override
    public Flowable<ZNResp> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/intellitrain/feedback/saveFeedback.do"),getRequestMap());
    }


    public interface Api {
        @FormUrlEncoded
        @Headers({"Accept-Encoding:gzip"})
        @POST
        Flowable<ZNResp> of(@Url String url, @FieldMap Map<String, String> params);

    }
}
