/*
 * Requests guided-drawing content, a description text and an image URL, from the server. build
 * joins the server host with a fixed path. Retrofit's Api.of then sends a GET to that full URL
 * with the base class's request map as query parameters and delivers the GenericResp<Entity> reply
 * as a Flowable.
 */
package com.pingan.course.module.practicepartner.api;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.model.GenericResp;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * description:引导绘图获取api
 */

public class DrawGuidenceGetApi extends ZNApi<GenericResp<DrawGuidenceGetApi.Entity>> {

	@Override
	public Flowable<GenericResp<Entity>> build() {
		return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/intellitrain/irobot/getDrawGuidance.do"), getRequestMap());
	}

	public static class Entity{
		public String description;
		public String imgUrl;

		public String getDescription() {
			return description;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}
	}

	public interface Api {
		@Headers("Accept-Encoding:gzip")
		@GET()
		Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> params);
	}

}
