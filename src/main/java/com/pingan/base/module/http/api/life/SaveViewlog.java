/*
 * Sends one subject id to the server's view-log path as a GET query. The constructor stores the id
 * in its @ApiParam field. build creates the Retrofit Api, resolves URL against the server host
 * type, and sends the map from getRequestMap as the query string. The reply is read as a bare
 * ZNResp.
 */
package com.pingan.base.module.http.api.life;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.ZNResp;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 保存日志
 */
public class SaveViewlog extends ZNApi<ZNResp> {

	public static final String URL = "/learn/app/clientapi/live/school/subject/saveViewLog.do";

	public interface Api {
		@Headers("Accept-Encoding:gzip")
		@GET
		Flowable<ZNResp> of(@Url String shortUrl, @QueryMap Map<String, String> map);
	}

	@ApiParam
	public String subjectId;

	public SaveViewlog(String subjectId) {
		this.subjectId = subjectId;
	}


	@Override public Flowable<ZNResp> build() {
		return createApi(Api.class).of(
			getUrl(HttpCore.HostType.SERVER_HOST, URL),
			getRequestMap());
	}
}
