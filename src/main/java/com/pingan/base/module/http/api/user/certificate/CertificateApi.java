/*
 * Fetches one page of the user's certificates with a GET to the server host. The constructor takes
 * the page number, pageSize is fixed at 15 unless reassigned, and needGzip starts as "true".
 * build() sends getRequestMap() through a Retrofit proxy of Api. The reply's Entity gives paging
 * counts and a list of Certificate records, each holding an id, names, image and authorisation
 * date as strings.
 */
package com.pingan.base.module.http.api.user.certificate;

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

/**
 * 证书
 */

public class CertificateApi extends ZNApi<GenericResp<CertificateApi.Entity>> {

    @ApiParam
    public String needGzip = "true";
    /**
     * These paging parameters are ints, unlike the string parameters of the other request classes.
     * At 15 per page, and if pages count from 1, pageNo 3 asks for items 31 to 45.
     */
    @ApiParam
    public int pageSize = 15;
    @ApiParam
    public int pageNo;


    public CertificateApi(int pageNo) {
        this.pageNo = pageNo;
    }


    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/medal/myCertificateList.do"), getRequestMap());
    }


    public interface Api {
        @GET
        @Headers("Accept-Encoding:gzip")
        Flowable<GenericResp<CertificateApi.Entity>> of(@Url String url, @QueryMap Map<String, String> map);
    }

    public static class Entity {

        public int pageQuantity;
        public int total;
        public int pageNo;
        public List<Certificate> data;
    }

    /**
     * Declared beside Entity rather than inside it, so other code refers to it as
     * CertificateApi.Certificate.
     */
    public static class Certificate {

        public String certificateId;
        public String authorizeDate;
        public String img;
        public String empName;
        public String itemName;
        public String certificateName;

        @Override
        public String toString() {
            return "Certificate{" +
                        "certificateId='" + certificateId + '\'' +
                        ", certificateName='" + certificateName + '\'' +
                        ", empName='" + empName + '\'' +
                        ", itemName='" + itemName + '\'' +
                        ", img='" + img + '\'' +
                        ", authorizeDate='" + authorizeDate + '\'' +
                        '}';
        }
    }
}
