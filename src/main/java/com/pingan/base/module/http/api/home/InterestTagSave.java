/*
 * Saves a set of chosen interest tags by sending their ids as one comma-separated query parameter
 * on a GET to the interestTag save endpoint. The constructor builds that string once, and build()
 * only sends it. The empty Entity means the reply carries no fields the client reads.
 */
package com.pingan.base.module.http.api.home;

import com.pingan.base.util.CollectionUtil;
import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.GenericResp;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class InterestTagSave extends ZNApi<GenericResp<InterestTagSave.Entity>> {

    @ApiParam
    public String tagIdListStr;

    public InterestTagSave(List<String> selectTagList) {
        // When CollectionUtil.isEmpty reports the list as empty, the parameter is set to an empty
        // string instead of being left null.
        if (CollectionUtil.isEmpty(selectTagList)) {
            tagIdListStr = "";
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < selectTagList.size(); i++) {
                // The comma goes before every element except the first, so ["a","b","c"] becomes
                // "a,b,c" with no trailing comma; a null element is appended as the text "null".
                if (i == 0) {
                    sb.append(selectTagList.get(i));
                } else {
                    sb.append(",");
                    sb.append(selectTagList.get(i));
                }
            }
            tagIdListStr = sb.toString();
        }
    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/home/interestTag/save.do"), getRequestMap());
    }

    public interface Api {
        @GET
        @Headers("Accept-Encoding:gzip")
        Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> requestMap);
    }

    public static class Entity {
    }

}
