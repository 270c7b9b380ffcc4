/*
 * Retrofit interface issuing a GET to an address passed at call time and returning the unparsed
 * response body.
 */
package com.pingan.course.module.practicepartner.pratice_detail.data;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

// 服务接口

public interface PracticeUserResultJsonService {
    @GET
    Observable<ResponseBody> getResultJsonData(@Url String url);
}
