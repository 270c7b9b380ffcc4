/*
 * Fetches a file's name and download address from the server's emotion-plugin endpoint. build
 * joins the server host with a fixed path. Api.of then issues a GET carrying the base class's
 * request map as query parameters and wraps the reply as GenericResp<Entity> in a Flowable.
 */
package com.pingan.course.module.practicepartner.api;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.common.core.http.model.ZNResp;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * description:获取文件
 */

public class GetEmotionPluginFileApi extends ZNApi<GenericResp<GetEmotionPluginFileApi.Entity>> {

	@Override
	public Flowable<GenericResp<Entity>> build() {
		return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/intellitrain/irobot/getEmotionPluginFile.do"), getRequestMap());
	}

	/**
	 * Payload holding the file's name and URL; it also inherits the members of ZNResp.
	 */
	public class Entity extends ZNResp {
		/**
		 * 文件名称
		 */
		public String fileName;
		/**
		 * 文件地址
		 */
		public String fileUrl;


		public String getFileName() {
			return fileName;
		}

		public String getFileUrl() {
			return fileUrl;
		}

		public void setFileName(String fileName) {
			this.fileName = fileName;
		}

		public void setFileUrl(String fileUrl) {
			this.fileUrl = fileUrl;
		}
	}

	public interface Api {
		@Headers("Accept-Encoding:gzip")
		@GET()
		Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> params);
	}

}
